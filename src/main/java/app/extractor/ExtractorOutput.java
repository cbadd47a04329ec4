/*
 * Receives the SeekMap chosen for a stream through one seekMap callback.
 */
package app.extractor;

public interface ExtractorOutput {
  void seekMap(SeekMap seekMap);
}
