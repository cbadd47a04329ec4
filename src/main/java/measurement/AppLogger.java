/*
 * Logs under the Measurement tag through channels that are each fixed to one priority; debug, at
 * DEBUG, is the only channel.
 */
package measurement;

import android.util.Log;

public final class AppLogger {
  public static final class Channel {
    private final int priority;

    Channel(int priority) {
      this.priority = priority;
    }

    public void log(String message) {
      // println writes without checking isLoggable.
      Log.println(priority, "Measurement", message);
    }

    public void logValue(String message, Object value) {
      log(message + ": " + value);
    }
  }

  public final Channel debug = new Channel(Log.DEBUG);
}
