/*
 * Describes a codec by its name and the MIME types it handles. A format matches on its own type
 * or, when allowed, through its alternative type.
 */
package codec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import player.TrackFormat;

public final class Candidate {
  public final String name;
  public final Set<String> supportedTypes;

  public Candidate(String name, String... supportedTypes) {
    this.name = name;
    this.supportedTypes = new HashSet<>(Arrays.asList(supportedTypes));
  }

  public boolean supports(TrackFormat format, boolean allowAlternative) {
    // alternativeMime gives null for most types, and the set holds no null unless one was passed
    // in; so "audio/eac3-joc" matches a codec listing "audio/eac3" only when allowAlternative is
    // set.
    return supportedTypes.contains(format.mimeType)
        || allowAlternative && supportedTypes.contains(CodecNames.alternativeMime(format));
  }
}
