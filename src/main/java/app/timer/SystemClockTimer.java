package app.timer;

import app.media.HandlerTimer;
import app.media.TimerListener;

/** A timer measured in SystemClock.elapsedRealtime() milliseconds. */
public final class SystemClockTimer {
  public HandlerTimer owner;
  public TimerListener listener;
  public long startRealtime;
  public long lastRealtime;
}
