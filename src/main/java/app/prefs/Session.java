/*
 * An Activity whose openSettings starts the system details settings page for this app's package
 * and, when asked, finishes itself afterwards.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class Session extends Activity {
  public final Context context = this;

  public void openSettings(boolean finishAfter) {
    // The package URI built from getPackageName() selects this app's own details page.
    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", getPackageName(), null)));
    if (finishAfter) {
      finish();
    }
  }
}
