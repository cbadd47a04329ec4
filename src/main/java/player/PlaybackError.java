/*
 * An empty type with no fields, methods or declared constructor.
 */
package player;

public final class PlaybackError {
}
