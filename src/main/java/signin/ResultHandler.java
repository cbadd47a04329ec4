package signin;

/**
 * Takes a result as an untyped Object through invoke.
 */
public interface ResultHandler {
  void invoke(Object result);
}
