package logging;

import android.util.Log;

public final class Logger {
  private Logger() {}

  public static String tag(String name) {
    return "TransportRuntime." + name;
  }

  public static void error(Exception e, String name, String message) {
    Log.e(tag(name), message, e);
  }

  public static void debug(String name, String format, Object arg) {
    String tag = tag(name);
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, String.format(format, arg));
    }
  }
}
