/*
 * Builds log tags by prefixing "TRuntime." and cutting the result to 23 characters. error always
 * logs, while debug formats its message only when the tag is loggable at DEBUG.
 */
package logging;

import android.util.Log;

public final class Logger {
  private Logger() {}

  public static String tag(String name) {
    String tag = "TRuntime." + name;
    // "TRuntime." plus a 15-character name is 24 characters, so the last character is dropped.
    return tag.length() > 23 ? tag.substring(0, 23) : tag;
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
