/*
 * Opens the private SharedPreferences file named after the package plus "_preferences", for
 * example "app.demo_preferences".
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsFactory {
  private PrefsFactory() {}

  public static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }
}
