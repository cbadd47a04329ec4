/*
 * Empty type that is passed to PlayerObserver.onTracksChanged.
 */
package player;

public final class TrackSet {
}
