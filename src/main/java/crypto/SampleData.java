/*
 * Wraps a platform MediaCodec.CryptoInfo so it can be passed along with a sample.
 */
package crypto;

import android.media.MediaCodec;

public final class SampleData {
  public final MediaCodec.CryptoInfo frameworkInfo;

  public SampleData(MediaCodec.CryptoInfo frameworkInfo) {
    this.frameworkInfo = frameworkInfo;
  }
}
