package app.glue;

import player.MediaDetails;

/** Relays the renderers' events to the player; remembers the first frame rendered. */
public class EventRelay {
  /** The player the relay belongs to. */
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
