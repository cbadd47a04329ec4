/*
 * Pairs a sample MIME type with its initialization data list, keeping the references it is given
 * as public final fields.
 */
package app.format;

import java.util.List;

public final class Format {
  public final String sampleMimeType;
  public final List<byte[]> initializationData;

  public Format(String sampleMimeType, List<byte[]> initializationData) {
    this.sampleMimeType = sampleMimeType;
    this.initializationData = initializationData;
  }
}
