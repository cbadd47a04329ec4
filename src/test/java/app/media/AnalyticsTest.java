package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.dispatch.TypedDelegate;
import com.google.android.gms.internal.measurement.zzow;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzre;

import java.util.List;
import java.util.concurrent.ExecutionException;

import measurement.ParseState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
  final ClockHost host = new ClockHost();
  final HandlerTimer timer = new HandlerTimer(host);

  void onWorker(Runnable task) throws Exception {
    host.worker.submit(task).get();
  }

  @Test
  public void handlerIsMadeOnceOnTheMainLooperFromTheWorker() throws Exception {
    assertThrows(IllegalStateException.class, timer::ensureHandler);
    onWorker(timer::ensureHandler);
    Object handler = timer.handler;
    onWorker(timer::ensureHandler);
    assertSame(handler, timer.handler);
    assertSame(Looper.getMainLooper(), timer.handler.getLooper());
  }

  @Test
  public void sessionCheckStartsSessionsOnlyWhenExpiredAndEnabled() throws Exception {
    ExecutionException refused = assertThrows(ExecutionException.class,
        () -> onWorker(() -> timer.sampleQueue.onSessionCheck(1)));
    assertEquals("Not initialized", refused.getCause().getMessage());
    timer.initialize();
    String identity = host.identity().id;
    long start = 3_600_000;
    onWorker(() -> timer.sampleQueue.onSessionCheck(start));
    assertNotEquals(identity, host.identity().id);
    assertEquals(3600L, host.tracker.userProperties.get("_sid"));
    assertEquals(3600L, host.tracker.eventParams.get(0).getLong("_sid"));
    onWorker(() -> timer.sampleQueue.onSessionCheck(start + 1000));
    host.sessionState.referrer.set("ads");
    long later = start + 1000 + 31 * 60_000;
    onWorker(() -> timer.sampleQueue.onSessionCheck(later));
    assertEquals(List.of("_s", "_s", "_ssr"), host.tracker.eventNames);
    assertEquals("ads", host.tracker.eventParams.get(2).getString("_ffr"));
    host.enabled = false;
    onWorker(() -> timer.sampleQueue.onSessionCheck(later * 2));
    assertEquals(3, host.tracker.eventNames.size());
    assertTrue(host.sessionState.pendingSession.get());
  }

  @Test
  public void foregroundCheckStartsAnExpiredSession() throws Exception {
    onWorker(timer.sampleQueue::checkForeground);
    assertEquals(List.of("_s"), host.tracker.eventNames);
    onWorker(timer.sampleQueue::checkForeground);
    assertEquals(1, host.tracker.eventNames.size());
  }

  @Test
  public void flagValuesComeFromTheRegistry() {
    zzpc.d = (1L << 32) + 7;
    zzpc.am = 9;
    zzpc.aa = "a";
    zzow.value = true;
    zzre.value = false;
    assertEquals(7, SubtitleDecoderFactory.TYPE_0.getValue());
    assertEquals((int) zzpc.x, SubtitleDecoderFactory.TYPE_1.getValue());
    assertEquals(9, SubtitleDecoderFactory.TYPE_9.getValue());
    assertEquals("a", SubtitleDecoderFactory.TYPE_2.getValue());
    assertEquals(zzpc.a, SubtitleDecoderFactory.TYPE_12.getValue());
    assertEquals(true, SubtitleDecoderFactory.TYPE_11.getValue());
    assertEquals(false, SubtitleDecoderFactory.TYPE_13.getValue());
  }

  @Test
  public void consentCodesDecode() {
    String[] codes = {"+", "0", "1", "-", "", "01", null};
    ParseState[] states = {ParseState.POLICY, ParseState.DENIED, ParseState.GRANTED, ParseState.UNINITIALIZED,
        ParseState.UNINITIALIZED, ParseState.UNINITIALIZED, ParseState.UNINITIALIZED};
    for (int i = 0; i < codes.length; i++) {
      assertSame(states[i], TypedDelegate.ofChar(codes[i]).target);
    }
  }
}
