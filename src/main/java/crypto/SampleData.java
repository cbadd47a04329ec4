package crypto;

import android.media.MediaCodec;

/** An encrypted sample's crypto info, in the framework's form. */
public final class SampleData {
  public final MediaCodec.CryptoInfo frameworkInfo;

  public SampleData(MediaCodec.CryptoInfo frameworkInfo) {
    this.frameworkInfo = frameworkInfo;
  }
}
