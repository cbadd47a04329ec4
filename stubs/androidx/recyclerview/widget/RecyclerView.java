// Stand-in for AndroidX RecyclerView: a plain ViewGroup; H(View) gives the view holder kept in the child's tag.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
  public RecyclerView(Context context) {
    super(context);
  }

  public static Object H(View child) {
    return child.getTag();
  }

  /**
   * Places no children, unlike AndroidX, which lays them out.
   */
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {}
}
