/*
 * Parses a WebVTT document held in a byte range into one SubtitleResult per cue. The text is split
 * into blank-line-separated blocks, and the first block must begin with a line that matches
 * VttParser.headerPattern. Each later block that holds a timing line becomes a cue built by
 * CueBuilder from the line's settings and the remaining text, timed from its two timestamps.
 */
package app.handler;

import app.subtitle.SubtitleDecoder;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.Encodings;
import mediacommon.Assertions;
import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import webvtt.CueBuilder;
import webvtt.VttParser;

public final class HandlerFactory implements SubtitleDecoder {
  private static final Pattern TIMING = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)$");
  /**
   * The hours field is optional, so both mm:ss.mmm and h:mm:ss.mmm are accepted.
   */
  private static final Pattern TIMESTAMP = Pattern.compile("^(?:(\\d+):)?(\\d{2}):(\\d{2})\\.(\\d{3})$");

  public final int kind;

  /**
   * Only kind is kept; parse does not read it, and the byte argument is not stored.
   */
  public HandlerFactory(int kind, byte unused) {
    this.kind = kind;
  }

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    // Splits on a line break, optional spaces or tabs, then another line break, which is a blank
    // line. The atomic group stops a single \r\n from counting as two breaks.
    String[] blocks = new String(data, offset, length, Encodings.UTF_8).split("(?>\r\n|\r|\n)[ \t]*(\r\n|\r|\n)");
    // Only the first line of the first block is checked as the header.
    String header = blocks[0].split("\r\n|\r|\n", 2)[0];
    Assertions.checkCondition("Expected WEBVTT, got " + header, VttParser.headerPattern.matcher(header).matches());
    for (int b = 1; b < blocks.length; b++) {
      String[] lines = blocks[b].trim().split("\r\n|\r|\n");
      // NOTE, STYLE and REGION blocks have no timing line; a cue's id may come before it.
      int timingLine = TIMING.matcher(lines[0]).matches() ? 0 : 1;
      // A block with too few lines, or whose chosen line is not a timing line, is skipped. An
      // all-blank block trims to one empty line and lands here.
      Matcher timing = lines.length > timingLine ? TIMING.matcher(lines[timingLine]) : null;
      if (timing == null || !timing.matches()) {
        continue;
      }
      // When the timing is on the second line, the first line is the cue id.
      String id = timingLine == 1 ? lines[0] : null;
      StringBuilder markup = new StringBuilder();
      // Cue text lines are rejoined with \n, without a leading break.
      for (int i = timingLine + 1; i < lines.length; i++) {
        markup.append(i > timingLine + 1 ? "\n" : "").append(lines[i]);
      }
      long startUs = timestampUs(timing.group(1));
      long endUs = timestampUs(timing.group(2));
      CueBuilder builder = new CueBuilder();
      // group(3) is everything after the end timestamp, including leading whitespace.
      VttParser.parseSettings(timing.group(3), builder);
      builder.text = VttParser.parseText(id, markup.toString(), Collections.emptyList());
      output.accept(new SubtitleResult(
          Collections.singletonList(builder.toMutableCue().build()), startUs, endUs - startUs));
    }
  }

  private static long timestampUs(String value) {
    Matcher m = TIMESTAMP.matcher(value);
    Assertions.checkCondition("Bad WebVTT timestamp: " + value, m.matches());
    long hours = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
    // Example: 01:02.500 has no hours, so seconds = (0 * 60 + 1) * 60 + 2 = 62 and the result is
    // 62,500,000 microseconds.
    long seconds = (hours * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3));
    return seconds * 1_000_000 + Long.parseLong(m.group(4)) * 1000;
  }

  /**
   * Returns 1, as the SubRip and SSA decoders do; the bitmap decoders return 2.
   */
  @Override
  public int getCueReplacementBehavior() {
    return 1;
  }
}
