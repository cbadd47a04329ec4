/*
 * Pairs a SystemClockTimer with the ClockHost it belongs to; both are set once in the constructor.
 */
package app.media;

import app.timer.SystemClockTimer;

public final class TimerListener {
  public final SystemClockTimer timer;
  public final ClockHost host;

  public TimerListener(SystemClockTimer timer, ClockHost host) {
    this.timer = timer;
    this.host = host;
  }
}
