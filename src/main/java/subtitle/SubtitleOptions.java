package subtitle;

/** Options a caller hands to SubtitleDecoder.parse. */
public final class SubtitleOptions {
}
