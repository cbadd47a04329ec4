/*
 * Cue fields that are set one at a time and start at the unset sentinels; build copies them into a
 * new Cue, so later assignments here leave that Cue as it was.
 */
package text;

import android.graphics.Bitmap;
import android.text.Layout;

public final class MutableCue {
  public CharSequence text;
  public Layout.Alignment textAlignment;
  public Bitmap bitmap;
  public float line = Cue.DIMEN_UNSET;
  public int lineType = Cue.TYPE_UNSET;
  public int lineAnchor = Cue.TYPE_UNSET;
  public float position = Cue.DIMEN_UNSET;
  public int positionAnchor = Cue.TYPE_UNSET;
  public float size = Cue.DIMEN_UNSET;
  public float bitmapHeight = Cue.DIMEN_UNSET;
  public int verticalType = Cue.TYPE_UNSET;

  public Cue build() {
    return new Cue(this);
  }
}
