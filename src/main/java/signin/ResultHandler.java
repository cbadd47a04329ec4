package signin;

/** Implemented by the caller: handles a sign-in result. */
public interface ResultHandler {
  void invoke(Object result);
}
