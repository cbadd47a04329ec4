package matroska;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.buffer.SampleQueue;
import app.dispatch.TypedDelegate;
import app.extractor.ConstantSeekMap;
import app.extractor.ExtractorInput;
import app.extractor.SeekMap;
import app.media.SubtitleDecoderFactory;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;

import mediacore.ParserException;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatroskaTest {
  final List<SeekMap> seekMaps = new ArrayList<>();
  final MatroskaExtractor extractor = new MatroskaExtractor(seekMaps::add);
  final TypedDelegate delegate = new TypedDelegate(extractor, 0);

  static final class Input implements ExtractorInput {
    final byte[] data;
    int pos;

    Input(int... values) {
      data = new byte[values.length];
      for (int i = 0; i < values.length; i++) {
        data[i] = (byte) values[i];
      }
    }

    @Override
    public boolean readFully(byte[] target, int offset, int length, boolean allowEnd) throws EOFException {
      if (pos + length > data.length) {
        throw new EOFException();
      }
      System.arraycopy(data, pos, target, offset, length);
      pos += length;
      return true;
    }

    @Override
    public void skipFully(int length) {
      pos += length;
    }
  }

  void read(int id, int... bytes) throws Exception {
    Input input = new Input(bytes);
    delegate.readBinaryElement(id, bytes.length, input);
    assertEquals(bytes.length, input.pos);
  }

  void set(long... idsAndValues) throws Exception {
    for (int i = 0; i < idsAndValues.length; i += 2) {
      delegate.applyElementLong((int) idsAndValues[i], idsAndValues[i + 1]);
    }
  }

  static void assertRefused(String message, ThrowingRunnable call) {
    assertEquals(message, assertThrows(ParserException.class, call).getMessage());
  }

  void assertSample(int index, long timeUs, int flags, int... bytes) {
    SampleQueue queue = extractor.tracks.get(1).output;
    SampleQueue.Sample sample = queue.samples.get(index);
    assertEquals(timeUs, sample.timeUs);
    assertEquals(flags, sample.flags);
    assertArrayEquals(new Input(bytes).data, queue.sampleBytes(sample));
  }

  @Test
  public void trackEntryIsFilledCheckedAndAddedWithItsOutput() throws Exception {
    assertRefused("Element 176 must be in a TrackEntry", () -> set(176, 640));
    delegate.startElement(174, 0, 0);
    assertEquals(-1, extractor.currentTrack.width);
    set(215, 3, 131, 2, 176, 640, 21432, 1, 21945, 1, 21946, 16, 21947, 9, 30321, 2, 136, 0);
    assertRefused("ContentCompAlgo 0 not supported", () -> set(16980, 0));
    assertRefused("EBMLReadVersion 2 not supported", () -> set(17143, 2));
    assertRefused("DocTypeReadVersion 3 not supported", () -> set(17029, 3));
    extractor.endElement(174);
    Track track = extractor.tracks.get(3);
    assertEquals(640, track.width);
    assertArrayEquals(new int[] {2, 2, 2, 6, 6, 2},
        new int[] {track.type, track.stereoMode, track.colorRange, track.colorTransfer, track.colorSpace,
            track.projectionType});
    assertFalse(track.flagDefault);
    assertEquals(1048576, track.output.capacity);
    assertNull(extractor.currentTrack);
  }

  @Test
  public void segmentCuesSeekHeadAndClusterValuesAreKept() throws Exception {
    delegate.startElement(408125543, 100, 5000);
    assertRefused("Multiple Segment elements not supported", () -> delegate.startElement(408125543, 200, 1));
    assertEquals(5000, extractor.segmentContentSize);
    set(2807729, 500_000);
    assertRefused("Element 179 must be in a Cues", () -> set(179, 1));
    delegate.startElement(475249515, 0, 0);
    delegate.startElement(187, 0, 0);
    set(179, 10, 241, 42, 241, 99);
    assertEquals(5000, extractor.cueTimesUs.get(0));
    assertEquals(1, extractor.cueClusterPositions.size());
    assertEquals(42, extractor.cueClusterPositions.get(0));
    delegate.startElement(19899, 0, 0);
    read(21419, 0x1C, 0x53);
    set(21420, 7);
    assertEquals(0x1C53, extractor.seekEntryId);
    assertEquals(107, extractor.seekEntryPosition);
    delegate.startElement(524531317, 0, 0);
    delegate.startElement(524531317, 0, 0);
    assertEquals(1, seekMaps.size());
    set(231, 4);
    assertEquals(2000, extractor.clusterTimecodeUs);
  }

  @Test
  public void blocksOfEachLacingReachTheTracksSampleQueue() throws Exception {
    delegate.startElement(174, 0, 0);
    set(215, 1, 131, 1, 2352003, 1_000_000);
    extractor.endElement(174);
    set(231, 0);
    read(163, 0x81, 0, 10, 0x80, 0xAA, 0xBB);
    read(163, 0x81, 0, 20, 0x02, 2, 1, 2, 1, 2, 3, 4);
    read(163, 0x81, 0, 30, 0x04, 1, 5, 6, 7, 8);
    read(163, 0x81, 0, 40, 0x06, 2, 0x82, 0xC0, 1, 1, 2, 2, 2, 3);
    read(163, 0x82, 0, 50, 0x80, 9, 9);
    delegate.startElement(160, 0, 0);
    read(161, 0x81, 0, 60, 0, 0xCC);
    extractor.endElement(160);
    assertSample(0, 10_000, 1, 0xAA, 0xBB);
    assertSample(2, 21_000, 0, 2, 3);
    assertSample(3, 22_000, 0, 4);
    assertSample(5, 31_000, 0, 7, 8);
    assertSample(6, 40_000, 0, 1, 1);
    assertSample(7, 41_000, 0, 2, 2, 2);
    assertSample(8, 42_000, 0, 3);
    assertSample(9, 60_000, 1, 0xCC);
    assertEquals(10, extractor.tracks.get(1).output.samples.size());
  }

  @Test
  public void binaryElementsFillTheTrack() throws Exception {
    delegate.startElement(174, 0, 0);
    Track track = extractor.currentTrack;
    read(25506, 1, 2, 3);
    read(30322, 4);
    read(18402, 5, 6);
    read(16981, 0x47);
    read(16877, 7, 7);
    assertNull(track.dolbyVisionConfigBytes);
    set(16871, 1685480259, 215, 1);
    read(16877, 8, 8);
    assertRefused("Unexpected id: 99", () -> read(99, 1));
    extractor.endElement(174);
    assertArrayEquals(new byte[] {1, 2, 3}, track.codecPrivate);
    assertArrayEquals(new byte[] {4}, track.projectionData);
    assertArrayEquals(new byte[] {5, 6}, track.cryptoData.encryptionKey);
    assertArrayEquals(new byte[] {8, 8}, track.dolbyVisionConfigBytes);
    set(231, 0);
    read(163, 0x81, 0, 1, 0x80, 0x10);
    assertSample(0, 1000, 1, 0x47, 0x10);
  }

  @Test
  public void sampleQueueIsClampedAndSeekingIsUnsupported() {
    assertEquals(4096, SubtitleDecoderFactory.createSampleQueue(100).capacity);
    assertEquals(50_000, SubtitleDecoderFactory.createSampleQueue(50_000).capacity);
    assertEquals(1048576, SubtitleDecoderFactory.createSampleQueue(2_000_000).capacity);
    ConstantSeekMap seekMap = (ConstantSeekMap) SubtitleDecoderFactory.TYPE_1.createSeekMap();
    assertFalse(seekMap.isSeekable());
    assertEquals(-9223372036854775807L, seekMap.durationUs);
    assertEquals(-1, SubtitleDecoderFactory.TYPE_1.getTimestampOffset(new Input()));
  }
}
