package signin;

/**
 * Receives a result as an untyped Object.
 */
public interface ResultCallback {
  void onResult(Object result);
}
