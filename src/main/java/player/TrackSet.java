package player;

/** The player's current tracks. */
public final class TrackSet {
}
