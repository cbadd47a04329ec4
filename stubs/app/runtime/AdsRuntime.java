// Stand-in for the ad SDK's runtime: its overlay launcher and activity starter.
package app.runtime;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.launch.AdConfig;

import com.google.android.gms.internal.ads.zzdvi;

public final class AdsRuntime {
  /** Shows an ad overlay in-process; this stand-in only logs it. */
  public static class OverlayLauncher {
    public void launch(Context context, AdConfig config, Object info, Object launchListener, zzdvi listener,
        Object eventSource) {
      Log.i("AdsRuntime", "Launching overlay in " + context);
    }
  }

  /** Starts the ad activity on the given context. */
  public static class ActivityStarter {
    public void startActivity(Context context, Intent intent) {
      context.startActivity(intent);
    }

    public void startActivityWithListener(Context context, Intent intent, zzdvi listener, Object eventSource) {
      context.startActivity(intent);
    }
  }

  public static final AdsRuntime instance = new AdsRuntime();

  public OverlayLauncher overlayLauncher = new OverlayLauncher();
  public ActivityStarter activityStarter = new ActivityStarter();
}
