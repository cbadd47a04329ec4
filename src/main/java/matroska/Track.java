package matroska;

import app.buffer.SampleQueue;

import extractor.CryptoData;

public final class Track {
  public String codecId;
  public int number;
  public int type;
  public boolean flagDefault;
  public boolean flagForced;
  public String language;
  public int defaultSampleDurationNs;
  public int maxBlockAdditionId;
  public int blockAddIdType;
  public byte[] dolbyVisionConfigBytes;
  public byte[] codecPrivate;
  public byte[] sampleStrippedBytes;
  public boolean hasContentEncryption;
  public CryptoData cryptoData;
  public long codecDelayNs;
  public long seekPreRollNs;
  // Video.
  public int width;
  public int height;
  public int displayWidth;
  public int displayHeight;
  public int displayUnit;
  public int stereoMode;
  public int projectionType;
  public byte[] projectionData;
  public float projectionPoseYaw;
  public float projectionPosePitch;
  public float projectionPoseRoll;
  // Colour.
  public boolean hasColorInfo;
  public int bitsPerChannel;
  public int colorSpace;
  public int colorTransfer;
  public int colorRange;
  public int maxContentLuminance;
  public int maxFrameAverageLuminance;
  public float primaryRChromaticityX;
  public float primaryRChromaticityY;
  public float primaryGChromaticityX;
  public float primaryGChromaticityY;
  public float primaryBChromaticityX;
  public float primaryBChromaticityY;
  public float whitePointChromaticityX;
  public float whitePointChromaticityY;
  public float maxMasteringLuminance;
  public float minMasteringLuminance;
  // Audio.
  public int channelCount;
  public int audioBitDepth;
  public int sampleRate;

  public SampleQueue output;
}
