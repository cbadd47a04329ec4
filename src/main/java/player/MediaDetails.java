package player;

/** The media's details, as an observer is told of them. */
public final class MediaDetails {
}
