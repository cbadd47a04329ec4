package app.dvb;

import app.subtitle.SubtitleDecoder;

import java.util.List;

import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;

public final class DvbSubtitleDecoder implements SubtitleDecoder {
  public DvbSubtitleDecoder(List<byte[]> initializationData) {}

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }
}
