/*
 * VttParser.parseSettings fills the public fields; toMutableCue turns the alignment code into a
 * Layout.Alignment and uses it to fill an unset position and anchor and to limit the size.
 */
package webvtt;

import android.text.Layout;

import text.Cue;
import text.MutableCue;

/** A WebVTT cue's text and settings as written; toMutableCue() applies WebVTT's defaults. */
public final class CueBuilder {
  /**
   * Alignment codes; start and left, and end and right, give the same result in toMutableCue.
   */
  public static final int ALIGN_START = 1;
  public static final int ALIGN_CENTER = 2;
  public static final int ALIGN_END = 3;
  public static final int ALIGN_LEFT = 4;
  public static final int ALIGN_RIGHT = 5;

  public CharSequence text;
  public int textAlignment = ALIGN_CENTER;
  public float line = Cue.DIMEN_UNSET;
  public int lineType = Cue.LINE_TYPE_NUMBER;
  public int lineAnchor = Cue.ANCHOR_TYPE_START;
  public float position = Cue.DIMEN_UNSET;
  public int positionAnchor = Cue.TYPE_UNSET;
  /**
   * A fraction: size:50% is stored as 0.5, and toMutableCue may still shrink it.
   */
  public float size = 1.0f;
  public int verticalType = Cue.TYPE_UNSET;

  public MutableCue toMutableCue() {
    MutableCue cue = new MutableCue();
    cue.text = text;
    // Left counts as start and right counts as end whatever the text direction.
    boolean atStart = textAlignment == ALIGN_START || textAlignment == ALIGN_LEFT;
    boolean atEnd = textAlignment == ALIGN_END || textAlignment == ALIGN_RIGHT;
    cue.textAlignment = atStart ? Layout.Alignment.ALIGN_NORMAL
        : atEnd ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER;
    // A percentage outside 0..100% puts the cue on the last line.
    cue.line = lineType == Cue.LINE_TYPE_FRACTION && (line < 0.0f || line > 1.0f) ? 1.0f : line;
    cue.lineType = lineType;
    cue.lineAnchor = lineAnchor;
    cue.position = position != Cue.DIMEN_UNSET ? position : atStart ? 0.0f : atEnd ? 1.0f : 0.5f;
    // An explicit anchor wins, even when it disagrees with the alignment.
    cue.positionAnchor = positionAnchor != Cue.TYPE_UNSET ? positionAnchor
        : atStart ? Cue.ANCHOR_TYPE_START : atEnd ? Cue.ANCHOR_TYPE_END : Cue.ANCHOR_TYPE_MIDDLE;
    // The cue may be no wider than the room its position and anchor leave.
    float room = cue.positionAnchor == Cue.ANCHOR_TYPE_START ? 1.0f - cue.position
        : cue.positionAnchor == Cue.ANCHOR_TYPE_END ? cue.position
        : 2 * Math.min(cue.position, 1.0f - cue.position);
    // With position 0.3 and a middle anchor, room is 2 × min(0.3, 0.7) = 0.6, so the default size
    // of 1.0 shrinks to 0.6.
    cue.size = Math.min(size, room);
    cue.verticalType = verticalType;
    return cue;
  }
}
