/*
 * Exposes children by index, along with the start and end edges of the parent and of each child.
 */
package recycler;

import android.view.View;

public interface DecorationHost {
  View getChildAt(int index);

  int getParentStart();

  int getParentEnd();

  int getChildStart(View view);

  int getChildEnd(View view);
}
