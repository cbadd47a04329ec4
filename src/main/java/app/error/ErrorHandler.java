/*
 * A callback interface that receives an ErrorInfo through its single onError method.
 */
package app.error;

public interface ErrorHandler {
  void onError(ErrorInfo error);
}
