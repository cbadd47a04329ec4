/*
 * Tests, under Robolectric, how prompt handlers store answers in shared preferences and then
 * either finish the activity or open its app-details settings screen. It also checks which random
 * source the platform layer picks and that the error reporter looks up its handler only when it
 * runs. Two separate activities are built so that each settings check sees the intents of one
 * activity only.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import app.error.*;
import app.platform.FallbackPlatform;
import app.prefs.*;
import app.random.*;
import app.task.ErrorReporter;
import app.util.PrefsFactory;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class PromptAndPlatformTest {
  Session session = Robolectric.buildActivity(Session.class).setup().get();
  Session other = Robolectric.buildActivity(Session.class).setup().get();

  boolean stored(String key) {
    return PrefsFactory.getPrefs(session).getBoolean(key, false);
  }

  /**
   * Robolectric's getNextStartedActivity removes the intent it returns, so each call checks only
   * the next activity started since the previous check.
   */
  static boolean openedSettings(Session session) {
    Intent started = shadowOf(session).getNextStartedActivity();
    return started != null && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction());
  }

  @Test
  public void autoStartPromptStoresTheAnswerAndOpensSettingsWhenNotEnabled() {
    var acceptor = new AutoStartAcceptor(session);
    String key = "IS_MAN_AUTO_START_ACCEPTED";
    acceptor.accept();
    assertTrue(stored(key));
    acceptor.decline();
    assertFalse(stored(key));
    // Kind 0 with the flag true stores the auto-start answer and finishes the activity. With the
    // flag false, on the other activity, it opens the settings screen instead.
    new PrefsAcceptHandler(session, true, 0).accept();
    assertTrue(stored(key) && session.isFinishing() && !openedSettings(session));
    new PrefsAcceptHandler(other, false, 0).accept();
    assertTrue(openedSettings(other));
  }

  @Test
  public void batteryPromptStoresAcceptanceAndDeclinesByKind() {
    new PrefsAcceptHandler(session, false, 1).accept();
    assertTrue(stored("IS_MAN_BATTERY_OPTIMIZATION_ACCEPTED"));
    // Declining kind 2 with the flag false starts nothing and leaves the activity open. Kind 1
    // opens settings, and kind 2 with the flag true finishes the activity.
    new PrefsAcceptHandler(session, false, 2).decline();
    assertFalse(openedSettings(session) || session.isFinishing());
    new PrefsAcceptHandler(session, false, 1).decline();
    assertTrue(openedSettings(session));
    new PrefsAcceptHandler(other, true, 2).decline();
    assertTrue(other.isFinishing());
  }

  @Test
  public void onSuccessStoresProxyRetention() {
    new PrefsAcceptHandler(session.getApplication(), true, 0).onSuccess(null);
    assertTrue(stored("proxy_retention"));
  }

  @Test
  public void platformPicksTheProviderForTheApiLevel() {
    assertTrue(Platform.impl instanceof FallbackPlatform);
    assertTrue(Platform.impl.createRandom().nextInt(10) < 10);
    var legacy = new LegacyPlatform();
    // The legacy platform returns one shared instance rather than a new one per call.
    assertSame(legacy.createRandom(), legacy.createRandom());
    assertEquals(List.of(0L, false), List.of(new ThreadLocalRandomKind(1).get(), new ThreadLocalRandomKind(2).get()));
  }

  @Test
  public void errorReporterUsesTheHandlerGivenAtRunTime() {
    var later = new ArrayList<ErrorInfo>();
    var current = new AtomicReference<ErrorHandler>(error -> fail());
    // The reporter gets a supplier, so the failing handler installed first is never called; it
    // uses the handler set just before run.
    var reporter = new ErrorReporter(current::get, new ErrorInfo(), 1);
    current.set(later::add);
    reporter.run();
    assertEquals(List.of(reporter.error), later);
  }
}
