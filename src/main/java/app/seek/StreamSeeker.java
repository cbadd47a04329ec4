/*
 * Gives a stream's timestamp offset, builds its SeekMap and seeks to a position.
 */
package app.seek;

import app.extractor.ExtractorInput;
import app.extractor.SeekMap;

public interface StreamSeeker {
  long getTimestampOffset(ExtractorInput input);

  SeekMap createSeekMap();

  void seek(long position);
}
