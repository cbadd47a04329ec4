/*
 * Writes one boolean into the package's default preferences file; apply() commits it
 * asynchronously.
 */
package app.util;

import android.content.Context;

public final class Prefs {
  private Prefs() {}

  public static void put(Context context, String key, boolean value) {
    PrefsFactory.getPrefs(context).edit().putBoolean(key, value).apply();
  }
}
