package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import app.error.ErrorHandler;
import app.error.ErrorInfo;
import app.platform.FallbackPlatform;
import app.prefs.AutoStartAcceptor;
import app.prefs.PrefsAcceptHandler;
import app.prefs.Session;
import app.random.LegacyPlatform;
import app.random.Platform;
import app.random.ThreadLocalRandomKind;
import app.task.ErrorReporter;
import app.util.PrefsFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromptAndPlatformTest {
  private final Session session = Robolectric.buildActivity(Session.class).setup().get();

  private SharedPreferences prefs() {
    return PrefsFactory.getPrefs(session);
  }

  private boolean openedSettings() {
    Intent started = shadowOf(session).getNextStartedActivity();
    return started != null && Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(started.getAction())
        && session.getPackageName().equals(started.getData().getSchemeSpecificPart());
  }

  @Test
  public void autoStartPromptStoresTheAnswerAndOpensSettingsWhenNotEnabled() {
    AutoStartAcceptor acceptor = new AutoStartAcceptor(session);
    acceptor.accept();
    assertTrue(prefs().getBoolean("IS_MAN_AUTO_START_ACCEPTED", false));
    acceptor.decline();
    assertFalse(prefs().getBoolean("IS_MAN_AUTO_START_ACCEPTED", true));

    new PrefsAcceptHandler(session, true, 0).accept();
    assertTrue(prefs().getBoolean("IS_MAN_AUTO_START_ACCEPTED", false));
    assertFalse(openedSettings());
    assertTrue(session.isFinishing());

    Session other = Robolectric.buildActivity(Session.class).setup().get();
    new PrefsAcceptHandler(other, false, 0).accept();
    Intent started = shadowOf(other).getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    assertTrue(other.isFinishing());
  }

  @Test
  public void batteryPromptStoresAcceptanceAndDeclinesByKind() {
    new PrefsAcceptHandler(session, false, 1).accept();
    assertTrue(prefs().getBoolean("IS_MAN_BATTERY_OPTIMIZATION_ACCEPTED", false));
    assertFalse(session.isFinishing());

    new PrefsAcceptHandler(session, false, 2).decline();
    assertFalse(openedSettings());
    assertFalse(session.isFinishing());

    new PrefsAcceptHandler(session, false, 1).decline();
    assertTrue(openedSettings());

    Session other = Robolectric.buildActivity(Session.class).setup().get();
    new PrefsAcceptHandler(other, true, 2).decline();
    assertTrue(other.isFinishing());
    assertNull(shadowOf(other).getNextStartedActivity());
  }

  @Test
  public void onSuccessStoresProxyRetention() {
    new PrefsAcceptHandler(RuntimeEnvironment.getApplication(), true, 0).onSuccess(null);
    assertTrue(PrefsFactory.getPrefs(RuntimeEnvironment.getApplication()).getBoolean("proxy_retention", false));
  }

  @Test
  public void platformPicksTheProviderForTheApiLevel() throws Exception {
    assertTrue(Platform.impl instanceof FallbackPlatform);
    Random random = Platform.impl.createRandom();
    assertTrue(random.nextInt(10) < 10);

    LegacyPlatform legacy = new LegacyPlatform();
    Random mine = legacy.createRandom();
    assertSame(mine, legacy.createRandom());
    AtomicReference<Random> theirs = new AtomicReference<>();
    Thread thread = new Thread(() -> theirs.set(legacy.createRandom()));
    thread.start();
    thread.join();
    assertNotSame(mine, theirs.get());

    assertTrue(new ThreadLocalRandomKind(0).get() instanceof Random);
    assertEquals(0L, new ThreadLocalRandomKind(1).get());
    assertEquals(Boolean.FALSE, new ThreadLocalRandomKind(2).get());
  }

  @Test
  public void errorReporterUsesTheHandlerGivenAtRunTime() {
    List<ErrorInfo> first = new ArrayList<>();
    List<ErrorInfo> later = new ArrayList<>();
    AtomicReference<ErrorHandler> current = new AtomicReference<>(first::add);
    ErrorInfo error = new ErrorInfo();
    ErrorReporter reporter = new ErrorReporter(current::get, error, 1);
    current.set(later::add);
    reporter.run();
    assertTrue(first.isEmpty());
    assertEquals(List.of(error), later);
  }
}
