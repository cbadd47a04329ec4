package subtitle;

import java.util.List;

/** Cues that show from startTimeUs for durationUs (both -9223372036854775807L when unset). */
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
