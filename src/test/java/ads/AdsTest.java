/*
 * Robolectric tests that replace AdsRuntime's launcher hooks with recorders, then drive
 * SubtitleDecoderFactory.launchAdOverlay and TypedDelegate and check recorded calls, started
 * intents, log output and holder state. The calls list records hook and click calls in order, so
 * the assertions compare exact sequences. Static flag values are switched on around a single call
 * and set back to false right after, so later code sees them off.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adload.AdLoadResult;
import android.app.*;
import android.content.*;
import android.os.RemoteException;
import android.widget.ImageView.ScaleType;
import app.dispatch.TypedDelegate;
import app.launch.AdConfig;
import app.media.SubtitleDecoderFactory;
import app.runtime.AdsRuntime;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import playback.OverlayHolder;
import wrap.ObjectWrapper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  Application app = RuntimeEnvironment.getApplication();
  List<Object> calls = new ArrayList<>();

  @Test
  public void overlayLaunchesInProcessOrThroughTheAdActivity() {
    // Records context, info and listener instead of opening anything, and never defers to the
    // inherited launch.
    AdsRuntime.instance.overlayLauncher = new AdsRuntime.OverlayLauncher() {
      public void launch(Context context, AdConfig config, Object info, Object launchListener, zzdvi listener, Object g) {
        calls.add(List.of(context, info, listener));
      }
    };
    // Records the listener, then defers to the inherited start, whose intent the later assertions
    // read back from the shadow.
    AdsRuntime.instance.activityStarter = new AdsRuntime.ActivityStarter() {
      public void startActivityWithListener(Context context, Intent intent, zzdvi listener, Object g) {
        calls.add(listener);
        super.startActivityWithListener(context, intent, listener, g);
      }
    };
    var overlay = new AdOverlayInfoParcel();
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    overlay.A = 4;
    overlay.a = new AdConfig();
    overlay.b = () -> calls.add("clicked");
    overlay.d = () -> activity;
    overlay.y = "info";
    overlay.K = new zzdgv();
    zzdvi listener = new zzdvi();
    // The first launch records the Application; after useActivityContext is set, the second
    // records the Activity, and each launch logs "clicked" first.
    SubtitleDecoderFactory.launchAdOverlay(app, overlay, false, listener);
    overlay.a.useActivityContext = true;
    SubtitleDecoderFactory.launchAdOverlay(app, overlay, false, listener);
    assertEquals(List.of("clicked", List.of(app, "info", listener), "clicked", List.of(activity, "info", listener)), calls);
    assertEquals(2, overlay.K.clicks);

    // In the second phase, with A set to 1, neither launch reaches the recording launcher; a
    // started intent comes out instead.
    calls.clear();
    overlay.A = 1;
    overlay.C.d = true;
    SubtitleDecoderFactory.launchAdOverlay(app, overlay, true, listener);
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals("com.google.android.gms.ads.AdActivity", intent.getComponent().getClassName());
    String key = "com.google.android.gms.ads.inernal.overlay.AdOverlayInfo";
    // The overlay travels as a Parcelable inside a Bundle extra, and both use the same key.
    assertSame(overlay, intent.getBundleExtra(key).getParcelable(key));
    // A start from the Application context carries FLAG_ACTIVITY_NEW_TASK, which Android needs
    // when an activity is started outside an Activity.
    assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    zzbeu.zzof.value = true;
    // A launch from the Activity made while zzof is true starts without NEW_TASK.
    SubtitleDecoderFactory.launchAdOverlay(activity, overlay, false, listener);
    zzbeu.zzof.value = false;
    assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    // Across both second-phase launches, only one listener entry is recorded.
    assertEquals(List.of(listener), calls);
  }

  @Test
  public void scaleTypeReachesTheNativeAdDelegate() {
    var view = new NativeAdView(app);
    var delegate = new TypedDelegate(view, 0);
    // Called once before view.b is assigned, and the test expects no exception there.
    delegate.zza(ScaleType.CENTER);
    view.b = new zzbim();
    delegate.zza(ScaleType.CENTER);
    assertSame(ScaleType.CENTER, view.b.scaleType.value);
    // A subclass whose zzdG throws RemoteException; the delegate must catch it and write exactly
    // one log entry under the "Ads" tag.
    view.b = new zzbim() {
      public void zzdG(ObjectWrapper scaleType) throws RemoteException {
        throw new RemoteException();
      }
    };
    delegate.zza(ScaleType.FIT_XY);
    assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
  }

  @Test
  public void adLoaderGetsTheResultOrTheErrorMessage() {
    zzdhk loader = new zzdhk();
    var result = new AdLoadResult();
    // Two separate delegates over one loader: zzb passes the result through as the same object,
    // and zza passes only the exception's message.
    new TypedDelegate(loader, 0).zzb(result);
    new TypedDelegate(loader, 0).zza(new IllegalStateException("no fill"));
    assertSame(result, loader.result);
    assertEquals("no fill", loader.error);
  }

  @Test
  public void overlayEventsReachTheHolder() {
    var holder = new OverlayHolder();
    var delegate = new TypedDelegate(holder);
    // Four listed codes and 9999; only 8152 carries a token.
    for (int code : new int[] {8152, 8153, 8155, 8161, 9999}) {
      delegate.zza(new zzgkr(code, code == 8152 ? "token" : null));
    }
    // The five codes yield exactly four event names, so one of them adds no event.
    assertEquals("[onLMDOverlayOpened, onLMDOverlayClicked, onLMDOverlayClose, onLMDOverlayFailedToOpen]",
        holder.eventNames.toString());
    // The fourth event's params hold its code, as text, under "error".
    assertEquals(Map.of("error", "8161"), holder.eventParams.get(3));
    assertEquals("token", holder.sessionToken);
    holder.showing = true;
    delegate.zza(new zzgkr(8157, null));
    assertFalse(holder.showing);
    // While zzmy is true, an 8153 event carrying "other" leaves the session token null instead of
    // "token".
    zzbeu.zzmy.value = true;
    delegate.zza(new zzgkr(8153, "other"));
    zzbeu.zzmy.value = false;
    assertNull(holder.sessionToken);
  }
}
