package futures;

/** Work whose result a Completer's future receives; returns a label for the future. */
public interface Completable {
  Object attachCompleter(Completer completer);
}
