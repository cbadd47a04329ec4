/*
 * A read-only copy of a MutableCue's fields, taken once at construction.
 */
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public final class Cue {
  /**
   * Sentinels that code elsewhere, such as CueBuilder, compares with == or != to tell an unset
   * field from a set one.
   */
  public static final float DIMEN_UNSET = -Float.MAX_VALUE;
  public static final int TYPE_UNSET = Integer.MIN_VALUE;
  /**
   * Under LINE_TYPE_FRACTION, line holds a fraction, such as 0.1 for 10%; under LINE_TYPE_NUMBER,
   * it holds a whole line number.
   */
  public static final int LINE_TYPE_FRACTION = 0;
  public static final int LINE_TYPE_NUMBER = 1;
  public static final int ANCHOR_TYPE_START = 0;
  public static final int ANCHOR_TYPE_MIDDLE = 1;
  public static final int ANCHOR_TYPE_END = 2;
  public static final int VERTICAL_TYPE_RL = 1;
  public static final int VERTICAL_TYPE_LR = 2;

  public final CharSequence text;
  public final Layout.Alignment textAlignment;
  public final Bitmap bitmap;
  public final float line;
  public final int lineType;
  public final int lineAnchor;
  public final float position;
  public final int positionAnchor;
  public final float size;
  public final float bitmapHeight;
  public final int verticalType;

  public Cue(MutableCue cue) {
    // The text and bitmap references are shared with the MutableCue, not copied.
    this.text = cue.text;
    this.textAlignment = cue.textAlignment;
    this.bitmap = cue.bitmap;
    this.line = cue.line;
    this.lineType = cue.lineType;
    this.lineAnchor = cue.lineAnchor;
    this.position = cue.position;
    this.positionAnchor = cue.positionAnchor;
    this.size = cue.size;
    this.bitmapHeight = cue.bitmapHeight;
    this.verticalType = cue.verticalType;
  }
}
