package codec;

import player.TrackFormat;

public final class CodecNames {
  private CodecNames() {}

  /** The MIME type whose decoders can also play the format, or null: E-AC-3 JOC plays as E-AC-3. */
  public static String alternativeMime(TrackFormat format) {
    return "audio/eac3-joc".equals(format.mimeType) ? "audio/eac3" : null;
  }
}
