/*
 * Pairs a SystemClockTimer with an OverlayCallbacks gate for a ClockHost. The constructor links
 * the timer back to this component and seeds its timestamps. ensureHandler builds a main-looper
 * handler lazily, after a thread check.
 */
package app.media;

import android.os.Looper;
import android.os.SystemClock;

import app.dispatch.TypedDelegate;
import app.overlay.OverlayCallbacks;
import app.timer.SystemClockTimer;

import com.google.android.gms.internal.measurement.zzcn;

public final class HandlerTimer extends BaseComponent {
  public zzcn handler;
  public boolean enabled = true;
  public final TypedDelegate sessions = new TypedDelegate(this);
  public final SystemClockTimer timer;
  public final OverlayCallbacks gate;

  public HandlerTimer(ClockHost host) {
    super(host);
    SystemClockTimer timer = new SystemClockTimer();
    timer.owner = this;
    // The listener gets both the timer and the host, so timer callbacks can reach the host.
    timer.listener = new TimerListener(timer, host);
    // start and last timestamps both begin at the current elapsed realtime
    timer.startRealtime = SystemClock.elapsedRealtime();
    timer.lastRealtime = timer.startRealtime;
    this.timer = timer;
    this.gate = new OverlayCallbacks(this);
  }

  @Override
  public final boolean isReady() {
    return false;
  }

  public final void ensureHandler() {
    // The thread check runs before the null test; the handler is built once and reused afterwards.
    checkThread();
    if (this.handler == null) this.handler = new zzcn(Looper.getMainLooper());
  }
}
