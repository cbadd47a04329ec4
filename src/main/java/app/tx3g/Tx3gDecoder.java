/*
 * Turns one 3GPP timed-text sample into at most one cue. It reads a big-endian 16-bit text length
 * and checks that it fits. The text is decoded as UTF-16 when it starts with a byte-order mark and
 * as UTF-8 otherwise, and the cue is reported with unset start and duration. Zero-length text
 * yields an empty cue list.
 */
package app.tx3g;

import app.subtitle.SubtitleDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import mediacommon.Assertions;
import mediacommon.OutputConsumer;
import mediacore.MediaConstants;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import text.MutableCue;

/** Decodes a 3GPP timed-text sample: a 16-bit length, then the text; the sample carries no times. */
public final class Tx3gDecoder implements SubtitleDecoder {
  /** The sample description's default style; styles are not applied. */
  public final List<byte[]> initializationData;

  /**
   * The list is stored as given and is never read by parse.
   */
  public Tx3gDecoder(List<byte[]> initializationData) {
    this.initializationData = initializationData;
  }

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    // At least the two length bytes must be present.
    Assertions.checkCondition("Incomplete Tx3g sample.", length >= 2);
    // Big-endian: bytes 0x01 0x02 give 258.
    int textLength = (data[offset] & 0xFF) << 8 | (data[offset + 1] & 0xFF);
    // The length excludes its own two bytes; bytes after the text, such as style boxes, are
    // ignored.
    Assertions.checkCondition("Tx3g text longer than the sample.", textLength <= length - 2);
    List cues = Collections.emptyList();
    if (textLength > 0) {
      int start = offset + 2;
      // A byte-order mark in either order selects UTF-16; the textLength check keeps the test
      // inside the text, so a one-byte text is always UTF-8.
      boolean utf16 = textLength >= 2 && ((data[start] & 0xFF) == 0xFE && (data[start + 1] & 0xFF) == 0xFF
          || (data[start] & 0xFF) == 0xFF && (data[start + 1] & 0xFF) == 0xFE);
      MutableCue cue = new MutableCue();
      // The UTF_16 charset reads the byte order from the mark and drops the mark from the string.
      cue.text = new String(data, start, textLength, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
      cues = Collections.singletonList(cue.build());
    }
    // The sample carries no timing, so both times are unset and timing must come from the
    // container.
    output.accept(new SubtitleResult(cues, MediaConstants.TIME_UNSET, MediaConstants.TIME_UNSET));
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }
}
