/*
 * Bundles a raw, untyped cue list with a start time and a duration.
 */
package subtitle;

import java.util.List;

public final class SubtitleResult {
  public final List cues;
  public final long startTimeUs;
  public final long durationUs;

  public SubtitleResult(List cues, long startTimeUs, long durationUs) {
    this.cues = cues;
    this.startTimeUs = startTimeUs;
    this.durationUs = durationUs;
  }
}
