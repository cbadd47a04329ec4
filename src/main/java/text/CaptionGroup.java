package text;

/**
 * Empty type that PlayerObserver receives through onCaptions.
 */
public final class CaptionGroup {
}
