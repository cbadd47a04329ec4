package app.subtitle;

import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;

/** Decodes one sample of a subtitle format into SubtitleResults handed to the output. */
public interface SubtitleDecoder {
  void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output);

  /** 1: a cue is merged with the ones still showing; 2: it replaces them. */
  int getCueReplacementBehavior();
}
