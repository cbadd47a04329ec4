// Stand-in for the Amplituda audio library's success callback.
package com.linc.amplituda.callback;

import com.linc.amplituda.AmplitudaResult;

public interface AmplitudaSuccessListener {
  void onSuccess(AmplitudaResult result);
}
