package text;

/** The captions showing at one time. */
public final class CaptionGroup {
}
