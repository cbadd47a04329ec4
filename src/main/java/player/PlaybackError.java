package player;

/** An error that stopped playback. */
public final class PlaybackError {
}
