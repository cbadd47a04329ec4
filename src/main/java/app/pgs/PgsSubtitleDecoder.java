package app.pgs;

import app.subtitle.SubtitleDecoder;

import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;

public final class PgsSubtitleDecoder implements SubtitleDecoder {
  public PgsSubtitleDecoder(int unused) {}

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }
}
