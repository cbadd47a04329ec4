/*
 * Holds the mutable parse state of one Matroska stream: the track table, the track being built,
 * scratch buffers, cue lists and per-block fields. endElement registers a finished TrackEntry and
 * commits a BlockGroup's samples. readScratch and writeSampleData move bytes from the
 * ExtractorInput, and commitSampleToOutput hands each sample's time, flags, size and offset to the
 * track's SampleQueue.
 */
package matroska;

import android.util.SparseArray;

import app.extractor.ExtractorInput;
import app.extractor.ExtractorOutput;
import app.media.SubtitleDecoderFactory;

import errors.ReadError;
import mediacommon.LongList;
import mediacommon.ParsableByteArray;
import mediacore.MediaConstants;
import mediacore.ParserException;

import java.io.EOFException;
import java.util.Arrays;

/**
 * The state of a Matroska stream being read. TypedDelegate handles the elements a reader hands
 * it; endElement finishes TrackEntry (174) and BlockGroup (160) elements.
 */
public final class MatroskaExtractor {
  public final ExtractorOutput extractorOutput;
  /**
   * Keyed by Track.number; filled when each TrackEntry ends.
   */
  public final SparseArray<Track> tracks = new SparseArray<>();
  /**
   * Starts at 4 bytes and grows in readScratch; limit counts the valid bytes.
   */
  public final ParsableByteArray scratch = new ParsableByteArray(4);
  public final ParsableByteArray seekEntryIdBytes = new ParsableByteArray(4);
  public final ParsableByteArray blockAdditionalData = new ParsableByteArray();
  public final VarintReader varintReader = new VarintReader();
  /**
   * Non-null only while a TrackEntry is open; assertInTrackEntry enforces this.
   */
  public Track currentTrack;

  /**
   * Both stay -1 until set.
   */
  public long segmentContentPosition = -1, segmentContentSize = -1;
  /** Nanoseconds per timecode unit; Matroska's default is 1 ms. */
  public long timecodeScale = 1000000;
  /**
   * Unset until a duration is known.
   */
  public long durationUs = MediaConstants.TIME_UNSET;

  /**
   * -1 until an id is read.
   */
  public int seekEntryId = -1;
  public long seekEntryPosition = -1, cuesContentPosition = -1;
  public boolean sentSeekMap, seekForCuesEnabled, seekForCues, seenClusterPositionForCuePoint;
  /**
   * Null outside a Cues element; assertInCues requires both lists.
   */
  public LongList cueTimesUs, cueClusterPositions;

  public long clusterTimecodeUs = MediaConstants.TIME_UNSET, blockTimeUs,
      blockDurationUs = MediaConstants.TIME_UNSET, blockGroupDiscardPaddingNs;
  /**
   * endElement commits a BlockGroup only when blockState is 2 and then resets it to 0.
   */
  public int blockState, blockTrackNumber, blockTrackNumberLength, blockFlags, blockSampleCount, blockSampleIndex;
  public int blockAdditionalId;
  /**
   * Only the first blockSampleCount entries are read.
   */
  public int[] blockSampleSizes;
  /**
   * When set, the first sample of the group is not flagged as a key frame.
   */
  public boolean blockHasReferenceBlock;

  public MatroskaExtractor(ExtractorOutput extractorOutput) {
    this.extractorOutput = extractorOutput;
  }

  public void endElement(int id) throws ParserException {
    if (id == 174) {
      assertInTrackEntry(id);
      // Each finished track gets a fresh sample queue before it is registered.
      currentTrack.output = SubtitleDecoderFactory.createSampleQueue(Integer.MAX_VALUE);
      // A later TrackEntry with the same number replaces the earlier one.
      tracks.put(currentTrack.number, currentTrack);
      // Cleared so that track-level elements after this point fail assertInTrackEntry.
      currentTrack = null;
    } else if (id == 160 && blockState == 2) {
      // The BlockGroup's samples were written by readBinaryElement; the first is a key frame
      // unless the group has a ReferenceBlock.
      Track track = tracks.get(blockTrackNumber);
      // offset starts as the total size of all the group's samples.
      int offset = 0;
      for (int i = 0; i < blockSampleCount; i++) {
        offset += blockSampleSizes[i];
      }
      for (int i = 0; i < blockSampleCount; i++) {
        // Bit 1 is added only to sample 0; the other samples keep blockFlags unchanged.
        int flags = blockFlags | (i == 0 && !blockHasReferenceBlock ? 1 : 0);
        // After subtracting, offset is the number of bytes written after this sample: sizes 10, 20
        // and 30 give offsets 50, 30 and 0.
        offset -= blockSampleSizes[i];
        // Samples are spaced by the track's default duration in ns divided by 1000; with
        // 20,000,000 ns, sample 2 is at blockTimeUs plus 40,000 µs.
        commitSampleToOutput(track, blockTimeUs + i * track.defaultSampleDurationNs / 1000, flags,
            blockSampleSizes[i], offset);
      }
      // Returning to 0 keeps the same group from being committed twice.
      blockState = 0;
    }
  }

  public void assertInTrackEntry(int id) throws ParserException {
    if (currentTrack == null) {
      throw ParserException.create(null, "Element " + id + " must be in a TrackEntry");
    }
  }

  public void assertInCues(int id) throws ParserException {
    if (cueTimesUs == null || cueClusterPositions == null) {
      throw ParserException.create(null, "Element " + id + " must be in a Cues");
    }
  }

  public long scaleTimecodeToUs(long timecode) {
    // When the scale is a whole number of µs, dividing first keeps the product small: scale
    // 1,000,000 turns timecode 5 into 5,000 µs. Otherwise it multiplies first and truncates: scale
    // 1,500 turns timecode 3 into 4 µs.
    return timecodeScale % 1000 == 0 ? timecode * (timecodeScale / 1000) : timecode * timecodeScale / 1000;
  }

  /** Makes sure scratch holds the first requiredLength bytes of the block. */
  public void readScratch(ExtractorInput input, int requiredLength) throws EOFException, ReadError {
    // Bytes already held are not read again, so repeated calls read only the missing part.
    if (scratch.limit >= requiredLength) {
      return;
    }
    if (scratch.data.length < requiredLength) {
      // Grows to at least double the size; copyOf keeps the bytes already read.
      scratch.data = Arrays.copyOf(scratch.data, Math.max(scratch.data.length * 2, requiredLength));
    }
    // Reads only the missing bytes, placing them after those already held.
    input.readFully(scratch.data, scratch.limit, requiredLength - scratch.limit, false);
    scratch.limit = requiredLength;
  }

  /** Writes one sample's bytes, after the track's stripped header bytes; returns the bytes written. */
  public int writeSampleData(ExtractorInput input, Track track, int size, boolean isBlockGroup)
      throws EOFException, ReadError {
    int written = 0;
    // Header bytes stripped from every sample are written back ahead of each sample's data.
    if (track.sampleStrippedBytes != null) {
      track.output.sampleData(track.sampleStrippedBytes);
      written = track.sampleStrippedBytes.length;
    }
    // The count includes the restored header bytes.
    return written + track.output.sampleData(input, size);
  }

  public void commitSampleToOutput(Track track, long timeUs, int flags, int size, int offset) {
    // The track's cryptoData goes with every sample of the track.
    track.output.sampleMetadata(timeUs, flags, size, offset, track.cryptoData);
  }
}
