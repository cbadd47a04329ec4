/*
 * Plain mutable holder pairing a HandlerTimer owner and its listener with two realtime readings.
 */
package app.timer;

import app.media.HandlerTimer;
import app.media.TimerListener;

public final class SystemClockTimer {
  public HandlerTimer owner;
  public TimerListener listener;
  public long startRealtime;
  public long lastRealtime;
}
