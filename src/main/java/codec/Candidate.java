package codec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import player.TrackFormat;

/** A decoder: the MIME type it is listed under (name) and the MIME types it decodes. */
public final class Candidate {
  public final String name;
  public final Set<String> supportedTypes;

  public Candidate(String name, String... supportedTypes) {
    this.name = name;
    this.supportedTypes = new HashSet<>(Arrays.asList(supportedTypes));
  }

  /** Whether it decodes the format's MIME type, or with allowAlternative its alternative one. */
  public boolean supports(TrackFormat format, boolean allowAlternative) {
    return supportedTypes.contains(format.mimeType)
        || allowAlternative && supportedTypes.contains(CodecNames.alternativeMime(format));
  }
}
