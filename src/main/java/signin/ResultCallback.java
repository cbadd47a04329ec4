package signin;

/** Implemented by the caller: receives a sign-in result. */
public interface ResultCallback {
  void onResult(Object result);
}
