/*
 * Streams TTML bytes through an XML pull parser and keeps a stack of begin and end times, one
 * entry per open element, so nested offsets add up. Text is gathered only while inside a p
 * element, and each p end tag emits one SubtitleResult holding a single cue. timeUs turns each
 * time attribute into microseconds. Parser and I/O failures are rethrown as
 * IllegalArgumentException.
 */
package app.ttml;

import android.util.Xml;

import app.subtitle.SubtitleDecoder;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mediacommon.OutputConsumer;
import org.xmlpull.v1.XmlPullParser;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import text.MutableCue;

/**
 * Decodes TTML: each p becomes a cue, its span texts and br line breaks joined. Times are clock
 * times (hh:mm:ss.fff or hh:mm:ss:frames) or offsets (1.5s, 200ms, 2m, 1h, 30f, 10t), each
 * relative to the parent's begin.
 */
public final class TtmlDecoder implements SubtitleDecoder {
  /**
   * The groups are hours, minutes, seconds, then either a dotted fraction (group 4) or a frame
   * count (group 5); "00:01:02.5" gives 62.5 s.
   */
  private static final Pattern CLOCK = Pattern.compile("^(\\d+):(\\d+):(\\d+)(?:(\\.\\d+)|:(\\d+))?$");
  /**
   * A number, possibly fractional, followed by a unit; for "200ms" the alternation falls through
   * "m" to "ms" because the pattern is anchored at the end.
   */
  private static final Pattern OFFSET = Pattern.compile("^(\\d+(?:\\.\\d+)?)(h|m|s|ms|f|t)$");
  /**
   * The frame rate is fixed at 30 for both clock frames and "f" offsets, so "30f" is one second.
   */
  private static final double FRAME_RATE = 30;

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    try {
      XmlPullParser parser = Xml.newPullParser();
      parser.setInput(new ByteArrayInputStream(data, offset, length), null);
      // Each open element's begin and end in µs; the document spans all time.
      ArrayDeque<long[]> times = new ArrayDeque<>();
      // Elements with neither end nor dur inherit their parent's end, so a top-level p without
      // times ends at Long.MAX_VALUE.
      times.push(new long[] {0, Long.MAX_VALUE});
      // Null means the parser is not inside a p, so text and br outside any p are dropped.
      StringBuilder text = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        // Strips everything up to the last colon so "tt:p" matches "p"; text events have no name
        // and become the empty string.
        String name = parser.getName() == null ? "" : parser.getName().replaceFirst(".*:", "");
        if (event == XmlPullParser.START_TAG) {
          long[] parent = times.peek();
          String begin = parser.getAttributeValue(null, "begin");
          String end = parser.getAttributeValue(null, "end");
          String dur = parser.getAttributeValue(null, "dur");
          // Begin is relative to the parent's begin: with a parent at 2 s and begin="1.5s", the
          // element starts at 3.5 s.
          long beginUs = parent[0] + (begin == null ? 0 : timeUs(begin));
          // End takes priority over dur; end is relative to the parent's begin, while dur counts
          // from this element's own begin, so begin="1s" dur="2s" under a parent at 0 ends at 3 s.
          long endUs = end != null ? parent[0] + timeUs(end) : dur != null ? beginUs + timeUs(dur) : parent[1];
          // Every start tag is pushed, br included, so each end tag pops its own entry and the
          // stack stays balanced.
          times.push(new long[] {beginUs, endUs});
          if (name.equals("p")) {
            // A nested p restarts the buffer, discarding any outer text not yet emitted.
            text = new StringBuilder();
          } else if (name.equals("br") && text != null) {
            text.append('\n');
          }
        } else if (event == XmlPullParser.TEXT && text != null) {
          // Runs of whitespace, including newlines in the source, collapse to one space; only br
          // produces a line break.
          text.append(parser.getText().replaceAll("\\s+", " "));
        } else if (event == XmlPullParser.END_TAG) {
          // The element's own times; for a p this is the cue's span.
          long[] span = times.pop();
          if (name.equals("p") && text != null) {
            MutableCue cue = new MutableCue();
            // Spaces around line breaks are removed and the ends trimmed, so " a \n b " becomes
            // "a\nb".
            cue.text = text.toString().replaceAll(" *\n *", "\n").trim();
            // The start is the p's begin and the duration is end minus begin, which stays very
            // large for a p that inherits the root's end.
            output.accept(new SubtitleResult(Collections.singletonList(cue.build()), span[0], span[1] - span[0]));
            text = null;
          }
        }
      }
    } catch (org.xmlpull.v1.XmlPullParserException | java.io.IOException e) {
      // Only XML and I/O errors are wrapped here; a malformed time already throws
      // IllegalArgumentException and propagates unchanged.
      throw new IllegalArgumentException("Unable to decode TTML", e);
    }
  }

  /**
   * Tries the clock form first, then the offset form, and returns microseconds rounded to the
   * nearest whole value.
   */
  private static long timeUs(String expression) {
    Matcher clock = CLOCK.matcher(expression.trim());
    if (clock.matches()) {
      // For "01:02:03:15" this is 3600 + 120 + 3 + 15/30 = 3723.5 s.
      double seconds = Long.parseLong(clock.group(1)) * 3600 + Long.parseLong(clock.group(2)) * 60
          + Long.parseLong(clock.group(3))
          + (clock.group(4) != null ? Double.parseDouble(clock.group(4)) : 0)
          + (clock.group(5) != null ? Long.parseLong(clock.group(5)) / FRAME_RATE : 0);
      // 3723.5 s becomes 3,723,500,000 µs.
      return Math.round(seconds * 1_000_000);
    }
    Matcher offset = OFFSET.matcher(expression.trim());
    if (!offset.matches()) {
      // Anything matching neither pattern, including an empty string, fails here.
      throw new IllegalArgumentException("Malformed time expression: " + expression);
    }
    // A fractional value such as "1.5" is allowed.
    double value = Double.parseDouble(offset.group(1));
    switch (offset.group(2)) {
      case "h": value *= 3600; break;
      case "m": value *= 60; break;
      case "ms": value /= 1000; break;
      case "f": value /= FRAME_RATE; break;
      // "s" and "t" both land here and stay as seconds, so "10t" is read as 10 seconds.
      default: break;
    }
    // "200ms" becomes 0.2 s, which is 200,000 µs.
    return Math.round(value * 1_000_000);
  }

  @Override
  public int getCueReplacementBehavior() {
    // Returns the constant 1, where Tx3gDecoder returns 2.
    return 1;
  }
}
