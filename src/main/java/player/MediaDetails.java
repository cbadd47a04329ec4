/*
 * Empty type that PlayerObserver receives through onDetailsChanged.
 */
package player;

public final class MediaDetails {
}
