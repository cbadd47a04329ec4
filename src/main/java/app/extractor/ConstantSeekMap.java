/*
 * Holds a fixed duration in microseconds and always reports that the stream is not seekable.
 */
package app.extractor;

public final class ConstantSeekMap implements SeekMap {
  public final long durationUs;

  public ConstantSeekMap(long durationUs) {
    this.durationUs = durationUs;
  }

  @Override
  public boolean isSeekable() {
    return false;
  }
}
