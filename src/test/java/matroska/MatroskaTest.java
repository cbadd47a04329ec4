/*
 * Tests the Matroska extractor by driving its element callbacks directly through a typed delegate,
 * with no file parsing. startElement and endElement mark element bounds, applyElementLong sets
 * integer values, and readBinaryElement reads bytes from a buffer. Tracks are kept by number, each
 * with a sample queue that the tests read back, and every seek map the extractor produces is
 * collected.
 */
package matroska;

import static org.junit.Assert.*;

import app.buffer.SampleQueue;
import app.dispatch.TypedDelegate;
import app.extractor.*;
import app.media.*;
import java.nio.ByteBuffer;
import java.util.*;
import mediacore.ParserException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatroskaTest {
  List<SeekMap> seekMaps = new ArrayList<>();
  MatroskaExtractor extractor = new MatroskaExtractor(seekMaps::add);
  TypedDelegate delegate = new TypedDelegate(extractor, 0);

  static ExtractorInput input(ByteBuffer data) {
    return new ExtractorInput() {
      // Reads straight from the wrapped buffer and ignores allowEnd; ByteBuffer.get throws on a
      // short buffer instead of returning false.
      public boolean readFully(byte[] target, int offset, int length, boolean allowEnd) {
        data.get(target, offset, length);
        return true;
      }

      public void skipFully(int length) {
        data.position(data.position() + length);
      }
    };
  }

  void read(int id, int... bytes) throws Exception {
    var data = ByteBuffer.wrap(MediaTest.bytes(bytes));
    delegate.readBinaryElement(id, bytes.length, input(data));
    // No bytes remaining shows that the element consumed exactly the length it was given.
    assertFalse(data.hasRemaining());
  }

  void set(long... idsAndValues) throws Exception {
    // Arguments alternate id then value, so an odd count fails on the missing value.
    for (int i = 0; i < idsAndValues.length; i += 2) {
      delegate.applyElementLong((int) idsAndValues[i], idsAndValues[i + 1]);
    }
  }

  void assertSample(int index, long timeUs, int flags, int... bytes) {
    SampleQueue queue = extractor.tracks.get(1).output;
    SampleQueue.Sample sample = queue.samples.get(index);
    assertEquals(timeUs, sample.timeUs);
    assertEquals(flags, sample.flags);
    assertArrayEquals(MediaTest.bytes(bytes), queue.sampleBytes(sample));
  }

  @Test
  public void trackEntryIsFilledCheckedAndAddedWithItsOutput() throws Exception {
    delegate.startElement(174, 0, 0);
    set(215, 3, 131, 2, 176, 640, 21432, 1, 21945, 1, 21946, 16, 136, 0);
    assertEquals("ContentCompAlgo 0 not supported", assertThrows(ParserException.class, () -> set(16980, 0)).getMessage());
    extractor.endElement(174);
    Track track = extractor.tracks.get(3);
    // The asserted fields come from the values set above, some of them converted; for example, 16
    // under 21946 is expected as colour transfer 6.
    assertArrayEquals(new int[] {640, 2, 2, 2, 6, 0}, new int[] {track.width, track.type, track.stereoMode,
        track.colorRange, track.colorTransfer, track.flagDefault ? 1 : 0});
    assertNotNull(track.output);
  }

  @Test
  public void segmentCuesSeekHeadAndClusterValuesAreKept() throws Exception {
    delegate.startElement(408125543, 100, 5000);
    // A second start of the same element with different bounds is rejected.
    assertThrows(ParserException.class, () -> delegate.startElement(408125543, 200, 1));
    set(2807729, 500_000);
    delegate.startElement(475249515, 0, 0);
    delegate.startElement(187, 0, 0);
    set(179, 10, 241, 42, 241, 99);
    assertEquals(5000, extractor.cueTimesUs.get(0));
    assertEquals(42, extractor.cueClusterPositions.get(0));
    delegate.startElement(19899, 0, 0);
    read(21419, 0x1C, 0x53);
    set(21420, 7);
    assertEquals(0x1C53, extractor.seekEntryId);
    // The seek position 107 is the value 7 plus the 100 given as the segment start.
    assertEquals(107, extractor.seekEntryPosition);
    delegate.startElement(524531317, 0, 0);
    // Starting element 524531317 produces the first seek map, which is not seekable here.
    assertFalse(seekMaps.get(0).isSeekable());
    set(231, 4);
    // 2000 equals 4 × 500_000 / 1000, using the value set under 2807729.
    assertEquals(2000, extractor.clusterTimecodeUs);
  }

  @Test
  public void blocksOfEachLacingReachTheTracksSampleQueue() throws Exception {
    delegate.startElement(174, 0, 0);
    set(215, 1, 131, 1, 2352003, 1_000_000);
    extractor.endElement(174);
    set(231, 0);
    // Block times in the queue are the block timecode times 1000, so 10 becomes 10_000 µs. Laced
    // blocks add several samples each, which is why the indices asserted below skip ahead.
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
    assertSample(4, 30_000, 0, 5, 6);
    assertSample(7, 41_000, 0, 2, 2, 2);
    assertSample(9, 60_000, 1, 0xCC);
    // Ten samples in all reach track 1's queue.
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
    // Nothing is stored under 16877 until 16871 is set to 1685480259, so the first read is
    // consumed but not kept, and only the second survives.
    assertNull(track.dolbyVisionConfigBytes);
    set(16871, 1685480259, 215, 1);
    read(16877, 8, 8);
    extractor.endElement(174);
    assertArrayEquals(new byte[] {1, 2, 3}, track.codecPrivate);
    assertArrayEquals(new byte[] {5, 6}, track.cryptoData.encryptionKey);
    assertArrayEquals(new byte[] {8, 8}, track.dolbyVisionConfigBytes);
    set(231, 0);
    read(163, 0x81, 0, 1, 0x80, 0x10);
    // The 0x47 byte read under 16981 comes before the block's own 0x10 byte, so the sample holds
    // both.
    assertSample(0, 1000, 1, 0x47, 0x10);
  }

  @Test
  public void sampleQueueIsClampedAndSeekingIsUnsupported() {
    // Capacity is clamped: 100 rises to 4096 and 2_000_000 falls to 1048576.
    assertEquals(4096, SubtitleDecoderFactory.createSampleQueue(100).capacity);
    assertEquals(1048576, SubtitleDecoderFactory.createSampleQueue(2_000_000).capacity);
    assertFalse(SubtitleDecoderFactory.TYPE_1.createSeekMap().isSeekable());
    assertEquals(-1, SubtitleDecoderFactory.TYPE_1.getTimestampOffset(null));
  }
}
