// Stand-in for the ad SDK's logger.
package adlog;

import android.util.Log;

public final class AdLog {
  public static void error(String message, Throwable error) {
    Log.e("Ads", message, error);
  }
}
