/*
 * Two static entry points that share no state: parseSettings writes one cue's settings into a
 * CueBuilder, and parseText builds styled text in a single pass over the markup, using a stack of
 * open tags. The value helpers report a bad value by throwing NumberFormatException, which
 * parseSettings catches for each setting, so a bad setting is logged and the others still apply.
 * headerPattern allows an optional leading byte order mark and any text after a space or tab.
 */
package webvtt;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.List;
import java.util.regex.Pattern;

import text.Cue;

/** WebVTT's cue settings and cue text markup. */
public final class VttParser {
  /** The first line of a WebVTT file. */
  public static final Pattern headerPattern = Pattern.compile("^\uFEFF?WEBVTT([ \t].*)?$");

  private VttParser() {}

  /** Reads settings such as "align:start line:10% position:20%,line-left size:50% vertical:rl". */
  public static void parseSettings(String settings, CueBuilder builder) {
    // After trimming, the string is split on runs of whitespace; an empty string gives one empty
    // token, and the colon check below skips it, as it skips a token such as ":5".
    for (String setting : settings.trim().split("\\s+")) {
      int colon = setting.indexOf(':');
      if (colon <= 0) {
        continue;
      }
      String name = setting.substring(0, colon);
      // The limit of 2 splits only at the first comma: "20%,line-left" gives the value "20%" and
      // the anchor "line-left".
      String[] value = setting.substring(colon + 1).split(",", 2);
      String anchor = value.length > 1 ? value[1] : null;
      try {
        switch (name) {
          case "align":
            builder.textAlignment = alignment(value[0]);
            break;
          case "line":
            if (value[0].endsWith("%")) {
              builder.line = percentage(value[0]);
              builder.lineType = Cue.LINE_TYPE_FRACTION;
            } else {
              builder.line = Integer.parseInt(value[0]);
              builder.lineType = Cue.LINE_TYPE_NUMBER;
            }
            // line and lineType are already written when the anchor is checked, so a bad anchor
            // loses only the anchor; a bad number, such as "1.5", loses the whole setting.
            if (anchor != null) {
              builder.lineAnchor = anchor(anchor);
            }
            break;
          case "position":
            // percentage throws on a value without %, so position:20 is skipped entirely.
            builder.position = percentage(value[0]);
            if (anchor != null) {
              builder.positionAnchor = anchor(anchor);
            }
            break;
          case "size":
            builder.size = percentage(value[0]);
            break;
          case "vertical":
            // Any other value resets verticalType to unset instead of being logged.
            builder.verticalType = "rl".equals(value[0]) ? Cue.VERTICAL_TYPE_RL
                : "lr".equals(value[0]) ? Cue.VERTICAL_TYPE_LR : Cue.TYPE_UNSET;
            break;
          default:
            Log.w("VttParser", "Unknown cue setting " + setting);
        }
      } catch (NumberFormatException e) {
        // Each setting fails on its own, and later settings in the same string are still read.
        Log.w("VttParser", "Skipping bad cue setting: " + setting);
      }
    }
  }

  /**
   * Turns cue text into styled text: b, i and u become spans, the other tags (c, v, lang, ruby,
   * rt and timestamps) are dropped with their text kept, and character references are decoded.
   * Styles from STYLE blocks are not applied.
   */
  public static CharSequence parseText(String id, String markup, List styles) {
    SpannableStringBuilder text = new SpannableStringBuilder();
    // Each entry is {tag name, output offset when the tag opened}, so a span can cover everything
    // appended after the tag opened.
    ArrayDeque<Object[]> open = new ArrayDeque<>();
    int i = 0;
    while (i < markup.length()) {
      char c = markup.charAt(i);
      int end;
      // A '<' with no '>' after it falls through to the last branch and is kept as a literal
      // character.
      if (c == '<' && (end = markup.indexOf('>', i)) > 0) {
        String tag = markup.substring(i + 1, end);
        i = end + 1;
        boolean closing = tag.startsWith("/");
        // The name stops at the first space, dot or tab, so "c.yellow" gives c and "v Bob" gives
        // v.
        String name = tag.substring(closing ? 1 : 0).split("[ .\t]", 2)[0];
        if (!closing) {
          open.push(new Object[] {name, text.length()});
          continue;
        }
        // Pops until the same name is found, closing any inner tags still open at the current end:
        // "<b><i>x</b>" puts italic and then bold on x, and a close with no match empties the
        // stack.
        while (!open.isEmpty()) {
          Object[] start = open.pop();
          applySpan(text, (String) start[0], (Integer) start[1]);
          if (start[0].equals(name)) {
            break;
          }
        }
      } else if (c == '&' && (end = markup.indexOf(';', i)) > 0
          && markup.substring(i + 1, end).matches("\\w+")) {
        // Only word characters between & and ; count as a reference, so in "a & b; c" the & stays
        // literal.
        String entity = markup.substring(i + 1, end);
        String decoded = entity.equals("amp") ? "&" : entity.equals("lt") ? "<"
            : entity.equals("gt") ? ">" : entity.equals("nbsp") ? "\u00A0"
            : entity.equals("lrm") ? "\u200E" : entity.equals("rlm") ? "\u200F" : null;
        // An unknown name is copied through as written, so "&copy;" stays unchanged.
        text.append(decoded != null ? decoded : markup.substring(i, end + 1));
        i = end + 1;
      } else {
        text.append(c);
        i++;
      }
    }
    // Tags still open at the end close over the rest of the text, innermost first.
    while (!open.isEmpty()) {
      Object[] start = open.pop();
      applySpan(text, (String) start[0], (Integer) start[1]);
    }
    return text;
  }

  private static void applySpan(SpannableStringBuilder text, String tag, int start) {
    Object span = tag.equals("b") ? new StyleSpan(Typeface.BOLD)
        : tag.equals("i") ? new StyleSpan(Typeface.ITALIC)
        : tag.equals("u") ? new UnderlineSpan() : null;
    // An empty range gets no span: "<b></b>" adds nothing, because start equals the text length.
    if (span != null && start < text.length()) {
      text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  private static int alignment(String value) {
    switch (value) {
      case "start": return CueBuilder.ALIGN_START;
      case "left": return CueBuilder.ALIGN_LEFT;
      case "end": return CueBuilder.ALIGN_END;
      case "right": return CueBuilder.ALIGN_RIGHT;
      case "center":
      case "middle": return CueBuilder.ALIGN_CENTER;
      // Throwing NumberFormatException sends an unknown value into parseSettings' catch, so it is
      // logged and skipped.
      default: throw new NumberFormatException(value);
    }
  }

  private static int anchor(String value) {
    switch (value) {
      case "start":
      case "line-left": return Cue.ANCHOR_TYPE_START;
      case "center":
      case "middle": return Cue.ANCHOR_TYPE_MIDDLE;
      case "end":
      case "line-right": return Cue.ANCHOR_TYPE_END;
      default: throw new NumberFormatException(value);
    }
  }

  private static float percentage(String value) {
    if (!value.endsWith("%")) {
      throw new NumberFormatException(value);
    }
    // Returns a fraction with no range check: "50%" gives 0.5 and "150%" gives 1.5; CueBuilder
    // moves a line fraction outside 0..1 to the last line.
    return Float.parseFloat(value.substring(0, value.length() - 1)) / 100.0f;
  }
}
