/*
 * Decodes SSA/ASS text into one SubtitleResult per Dialogue line. The section flag and column
 * indexes are fields, so a Format line read from the initialization data in the constructor
 * applies to every later sample. Each sample passes through readLines with an output, which turns
 * Dialogue lines into cues. Within the [Events] section, the Format line sets the column count and
 * the start, end and text column indexes.
 */
package app.ssa;

import app.subtitle.SubtitleDecoder;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.Encodings;
import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import text.MutableCue;

/**
 * Decodes SSA/ASS. The header (initialization data, or the sample itself) gives the [Events]
 * Format line; each Dialogue line is split by its columns.
 */
public final class SsaDecoder implements SubtitleDecoder {
  /**
   * Accepts h:mm:ss.cc with either ':' or '.' before the centiseconds.
   */
  private static final Pattern TIME = Pattern.compile("^(\\d+):(\\d{2}):(\\d{2})[:.](\\d{2})$");
  /**
   * Removes each {...} override block in full.
   */
  private static final Pattern OVERRIDE = Pattern.compile("\\{[^}]*\\}");

  /**
   * State kept across calls; column indexes not named in a Format line keep their earlier values,
   * which are 0 at first.
   */
  private boolean inEvents;
  private int columns;
  private int startColumn;
  private int endColumn;
  private int textColumn;

  /**
   * Header lines are read with no output, so Dialogue lines in the initialization data are
   * skipped.
   */
  public SsaDecoder(List<byte[]> initializationData) {
    if (initializationData != null) {
      for (byte[] header : initializationData) {
        readLines(new String(header, Encodings.UTF_8), null);
      }
    }
  }

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    readLines(new String(data, offset, length, Encodings.UTF_8), output);
  }

  private void readLines(String text, OutputConsumer output) {
    for (String line : text.split("\r\n|\r|\n")) {
      // Any bracketed section line sets inEvents, and only [Events] sets it true, ignoring case.
      if (line.startsWith("[")) {
        inEvents = line.trim().equalsIgnoreCase("[Events]");
      } else if (inEvents && line.startsWith("Format:")) {
        // Column names are trimmed and matched without case. With Format: Layer, Start, End, Text,
        // the columns are 4 with start 1, end 2 and text 3.
        String[] names = line.substring(7).split(",");
        columns = names.length;
        for (int i = 0; i < names.length; i++) {
          switch (names[i].trim().toLowerCase()) {
            case "start": startColumn = i; break;
            case "end": endColumn = i; break;
            case "text": textColumn = i; break;
            default: break;
          }
        }
      } else if (line.startsWith("Dialogue:") && columns > 0 && output != null) {
        // The text is the last column and may itself hold commas.
        String[] values = line.substring(9).split(",", columns);
        // Lines with fewer values than columns are skipped.
        if (values.length != columns) {
          continue;
        }
        long startUs = timeUs(values[startColumn]);
        MutableCue cue = new MutableCue();
        // After overrides are removed, \N and \n become line breaks and \h becomes a non-breaking
        // space.
        cue.text = OVERRIDE.matcher(values[textColumn].trim()).replaceAll("")
            .replace("\\N", "\n").replace("\\n", "\n").replace("\\h", "\u00A0");
        output.accept(new SubtitleResult(Collections.singletonList(cue.build()), startUs,
            timeUs(values[endColumn]) - startUs));
      }
    }
  }

  /**
   * A malformed time throws IllegalArgumentException, and that ends the whole parse call.
   */
  private static long timeUs(String value) {
    Matcher m = TIME.matcher(value.trim());
    if (!m.matches()) {
      throw new IllegalArgumentException("Bad SSA time: " + value);
    }
    long seconds = (Long.parseLong(m.group(1)) * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3));
    // Example: 0:01:02.50 gives 62 seconds plus 50 centiseconds times 10,000, which is 62,500,000
    // microseconds.
    return seconds * 1_000_000 + Long.parseLong(m.group(4)) * 10_000;
  }

  @Override
  public int getCueReplacementBehavior() {
    return 1;
  }
}
