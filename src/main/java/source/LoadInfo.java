package source;

/** What a media load fetched. */
public final class LoadInfo {
}
