/*
 * Decodes SubRip text into one SubtitleResult per cue. parse strips a leading byte-order mark and
 * walks the lines: a numeric index line is followed by a timing line, then text lines up to a
 * blank line. Those text lines, with braced override tags removed, go through Android's HTML
 * parser to become the cue text.
 */
package app.subrip;

import android.text.Html;
import android.util.Log;

import app.subtitle.SubtitleDecoder;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.Encodings;
import mediacommon.OutputConsumer;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import text.MutableCue;

/** Decodes SubRip (.srt): numbered cues with a timing line and HTML-like text. */
public final class SubripDecoder implements SubtitleDecoder {
  private static final String TIME = "(\\d+):(\\d{2}):(\\d{2})[,.](\\d{3})";
  /**
   * Groups 1 to 4 hold the start time and 5 to 8 the end time. Commas or dots are accepted before
   * the milliseconds, and any text after the end time is ignored.
   */
  private static final Pattern TIMING = Pattern.compile("^\\s*" + TIME + "\\s*-->\\s*" + TIME + ".*$");
  // Position tags such as {\an8} are dropped.
  private static final Pattern OVERRIDE = Pattern.compile("\\{\\\\.*?\\}");

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    // The BOM is removed only at the very start of the text.
    String[] lines = new String(data, offset, length, Encodings.UTF_8).replaceFirst("^\uFEFF", "")
        .split("\r\n|\r|\n");
    int i = 0;
    while (i < lines.length) {
      String index = lines[i++].trim();
      if (index.isEmpty()) {
        continue;
      }
      Matcher timing = i < lines.length ? TIMING.matcher(lines[i]) : null;
      // Only the bad index line is consumed and logged, so the line after it is tried as the next
      // index.
      if (!index.matches("\\d+") || timing == null || !timing.matches()) {
        Log.w("SubripDecoder", "Skipping invalid cue start: " + index);
        continue;
      }
      i++;
      StringBuilder text = new StringBuilder();
      while (i < lines.length && !lines[i].trim().isEmpty()) {
        // Text lines are trimmed and joined with <br>, which the HTML parser turns back into line
        // breaks.
        text.append(text.length() > 0 ? "<br>" : "").append(lines[i++].trim());
      }
      long startUs = timeUs(timing, 1);
      MutableCue cue = new MutableCue();
      // Removes braced tags that begin with a backslash, then parses the rest as legacy-mode HTML.
      cue.text = Html.fromHtml(OVERRIDE.matcher(text).replaceAll(""), Html.FROM_HTML_MODE_LEGACY);
      output.accept(new SubtitleResult(Collections.singletonList(cue.build()), startUs, timeUs(timing, 5) - startUs));
    }
  }

  private static long timeUs(Matcher m, int group) {
    long seconds = (Long.parseLong(m.group(group)) * 60 + Long.parseLong(m.group(group + 1))) * 60
        + Long.parseLong(m.group(group + 2));
    // Example: 00:00:01,500 gives 1 second times 1,000,000 plus 500 times 1,000, which is
    // 1,500,000 microseconds.
    return seconds * 1_000_000 + Long.parseLong(m.group(group + 3)) * 1000;
  }

  @Override
  public int getCueReplacementBehavior() {
    return 1;
  }
}
