package app.extractor;

/** Where in the stream a time can be found. */
public interface SeekMap {
  boolean isSeekable();
}
