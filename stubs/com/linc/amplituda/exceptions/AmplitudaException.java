// Stand-in for the Amplituda audio library's error.
package com.linc.amplituda.exceptions;

public class AmplitudaException extends Exception {
  public AmplitudaException(String message) {
    super(message);
  }
}
