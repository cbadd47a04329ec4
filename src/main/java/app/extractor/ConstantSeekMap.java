package app.extractor;

/** A seek map that can only start from the beginning; durationUs may be unset. */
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
