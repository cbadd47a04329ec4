/*
 * Wraps a ViewGroup, forwarding child and padding lookups and tracking the parent's height.
 */
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class LayoutHost {
  public final ViewGroup parent;
  public int height;

  public LayoutHost(ViewGroup parent) {
    this.parent = parent;
    height = parent.getHeight();
    // Refreshes height on every layout pass; until the first one, it keeps the height read at
    // construction.
    parent.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
        height = bottom - top);
  }

  public View getChildAt(int index) {
    return parent.getChildAt(index);
  }

  public int getPaddingTop() {
    return parent.getPaddingTop();
  }

  public int getPaddingBottom() {
    return parent.getPaddingBottom();
  }
}
