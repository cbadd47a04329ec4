package analytics;

import player.PlaybackError;

/** Playback metrics gathered from the player's events. */
public final class MetricsCollector {
  public PlaybackError pendingError;
  public int droppedFrames;
  public int playedFrames;
  public int ioErrorType;
}
