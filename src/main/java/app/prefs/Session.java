package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** The screen that shows a prompt; the prompt's handlers open settings or finish it. */
public class Session extends Activity {
  public final Context context = this;

  /** Opens the system's settings screen for this app, then finishes when finishAfter is set. */
  public void openSettings(boolean finishAfter) {
    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", getPackageName(), null)));
    if (finishAfter) {
      finish();
    }
  }
}
