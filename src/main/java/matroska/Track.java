/*
 * A mutable record of one Matroska track, filled from its TrackEntry. It holds identity and codec
 * data, video geometry and projection, colour and mastering metadata, the audio format, and the
 * SampleQueue that receives its samples. MatroskaExtractor assigns output when the entry ends and
 * stores the track in its table by number.
 */
package matroska;

import app.buffer.SampleQueue;

import extractor.CryptoData;

public final class Track {
  public String codecId;
  public String language;
  /**
   * defaultSampleDurationNs spaces the samples of a BlockGroup in endElement.
   */
  public int number, type, defaultSampleDurationNs, maxBlockAdditionId, blockAddIdType;
  public boolean flagDefault, flagForced, hasContentEncryption;
  /**
   * sampleStrippedBytes, when non-null, is written before every sample by writeSampleData.
   */
  public byte[] codecPrivate, sampleStrippedBytes, dolbyVisionConfigBytes;
  public CryptoData cryptoData;
  public long codecDelayNs, seekPreRollNs;
  // Video.
  public int width, height, displayWidth, displayHeight, displayUnit, stereoMode, projectionType;
  public byte[] projectionData;
  public float projectionPoseYaw, projectionPosePitch, projectionPoseRoll;
  // Colour.
  public boolean hasColorInfo;
  public int bitsPerChannel, colorSpace, colorTransfer, colorRange, maxContentLuminance, maxFrameAverageLuminance;
  public float primaryRChromaticityX, primaryRChromaticityY, primaryGChromaticityX, primaryGChromaticityY;
  public float primaryBChromaticityX, primaryBChromaticityY, whitePointChromaticityX, whitePointChromaticityY;
  public float maxMasteringLuminance, minMasteringLuminance;
  // Audio.
  public int channelCount, audioBitDepth, sampleRate;

  /**
   * Null until endElement finishes this track's TrackEntry.
   */
  public SampleQueue output;
}
