/*
 * Holds public mutable frame counters, an I/O error type and a pending PlaybackError, with no
 * logic of its own.
 */
package analytics;

import player.PlaybackError;

public final class MetricsCollector {
  public PlaybackError pendingError;
  public int droppedFrames;
  public int playedFrames;
  public int ioErrorType;
}
