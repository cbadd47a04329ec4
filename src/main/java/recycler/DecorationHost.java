package recycler;

import android.view.View;

/** The bounds that decide whether a list's children are in view. */
public interface DecorationHost {
  View getChildAt(int index);

  int getParentStart();

  int getParentEnd();

  int getChildStart(View view);

  int getChildEnd(View view);
}
