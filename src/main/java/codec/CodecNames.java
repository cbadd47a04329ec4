/*
 * Maps "audio/eac3-joc" to "audio/eac3" as a fallback type; every other type yields null.
 */
package codec;

import player.TrackFormat;

public final class CodecNames {
  private CodecNames() {}

  public static String alternativeMime(TrackFormat format) {
    return "audio/eac3-joc".equals(format.mimeType) ? "audio/eac3" : null;
  }
}
