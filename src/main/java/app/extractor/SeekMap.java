/*
 * Reports through one method whether a stream supports seeking.
 */
package app.extractor;

public interface SeekMap {
  boolean isSeekable();
}
