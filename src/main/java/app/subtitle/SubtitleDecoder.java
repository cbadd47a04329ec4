/*
 * Parses a byte range of subtitle data and passes each result to an OutputConsumer.
 * getCueReplacementBehavior reports an int that each decoder sets.
 */
package app.subtitle;

import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;

public interface SubtitleDecoder {
  void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output);

  int getCueReplacementBehavior();
}
