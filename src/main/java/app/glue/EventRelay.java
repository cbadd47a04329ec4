/*
 * Holds a Player with its MediaDetails and records the output and time of the first rendered
 * frame. Each onRenderedFirstFrame call overwrites both fields.
 */
package app.glue;

import player.MediaDetails;

public class EventRelay {
  public static final class Player {
    public MediaDetails mediaDetails;
  }

  public final Player player;
  public Object firstFrameOutput;
  public long firstFrameRealtimeMs;

  public EventRelay(Player player) {
    this.player = player;
  }

  public void onRenderedFirstFrame(Object output, long renderTimeMs) {
    firstFrameOutput = output;
    firstFrameRealtimeMs = renderTimeMs;
  }
}
