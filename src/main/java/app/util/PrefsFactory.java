package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsFactory {
  private PrefsFactory() {}

  /** The app's one preferences file. */
  public static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }
}
