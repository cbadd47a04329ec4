package subtitle;

/**
 * An empty type with no fields, methods or declared constructor.
 */
public final class SubtitleOptions {
}
