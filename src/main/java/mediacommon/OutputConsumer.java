package mediacommon;

/** Implemented by the caller: receives each result a decoder produces. */
public interface OutputConsumer<T> {
  void accept(T result);
}
