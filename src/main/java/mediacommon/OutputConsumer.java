package mediacommon;

/**
 * A single-method callback that takes a result of type T.
 */
public interface OutputConsumer<T> {
  void accept(T result);
}
