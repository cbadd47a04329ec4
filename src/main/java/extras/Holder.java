package extras;

import android.content.Context;

/** Extra renderers' owner. */
public final class Holder {
  public final Context context;

  public Holder(Context context) {
    this.context = context;
  }
}
