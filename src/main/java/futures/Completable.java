/*
 * Attaches a Completer and returns an object from a single method.
 */
package futures;

public interface Completable {
  Object attachCompleter(Completer completer);
}
