// Stand-in for the Amplituda audio library's error callback.
package com.linc.amplituda.callback;

import com.linc.amplituda.exceptions.AmplitudaException;

public interface AmplitudaErrorListener {
  void onError(AmplitudaException error);
}
