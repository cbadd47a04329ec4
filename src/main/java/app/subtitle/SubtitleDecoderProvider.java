/*
 * Creates a SubtitleDecoder for a Format, reports whether a Format is supported and gives its cue
 * replacement behavior.
 */
package app.subtitle;

import app.format.Format;

public interface SubtitleDecoderProvider {
  SubtitleDecoder create(Format format);

  boolean supportsFormat(Format format);

  int getCueReplacementBehavior(Format format);
}
