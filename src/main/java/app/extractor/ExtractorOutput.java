package app.extractor;

/** Implemented by the caller: receives what an extractor learns about the stream. */
public interface ExtractorOutput {
  void seekMap(SeekMap seekMap);
}
