/*
 * Keeps a Context reference that Receiver exposes through its holder.
 */
package extras;

import android.content.Context;

public final class Holder {
  public final Context context;

  public Holder(Context context) {
    this.context = context;
  }
}
