package app.format;

import java.util.List;

/** A media track's format: its sample MIME type and the codec's initialization data. */
public final class Format {
  public final String sampleMimeType;
  public final List<byte[]> initializationData;

  public Format(String sampleMimeType, List<byte[]> initializationData) {
    this.sampleMimeType = sampleMimeType;
    this.initializationData = initializationData;
  }
}
