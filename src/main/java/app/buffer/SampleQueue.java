/*
 * Stores sample bytes in one fixed-size array from a DefaultAllocator and records each sample's
 * time, flags, byte range and crypto data in samples. Callers append bytes with either sampleData
 * method and then call sampleMetadata to mark where that sample's bytes lie. sampleBytes copies
 * them back out.
 */
package app.buffer;

import app.alloc.DefaultAllocator;
import app.extractor.ExtractorInput;

import errors.ReadError;
import extractor.CryptoData;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SampleQueue {
  public static final class Sample {
    public final long timeUs;
    public final int flags;
    public final int position;
    public final int size;
    public final CryptoData cryptoData;

    Sample(long timeUs, int flags, int position, int size, CryptoData cryptoData) {
      this.timeUs = timeUs;
      this.flags = flags;
      this.position = position;
      this.size = size;
      this.cryptoData = cryptoData;
    }
  }

  public final int capacity;
  public final List<Sample> samples = new ArrayList<>();
  private final byte[] data;
  private int written;

  public SampleQueue(DefaultAllocator allocator, int capacity) {
    this.capacity = capacity;
    this.data = allocator.allocate(capacity);
  }

  /**
   * Reads directly into the array at the current end. written only advances after readFully
   * returns, so an EOFException or ReadError leaves it unchanged.
   */
  public int sampleData(ExtractorInput input, int length) throws EOFException, ReadError {
    input.readFully(data, reserve(length), length, false);
    written += length;
    return length;
  }

  public void sampleData(byte[] bytes) {
    System.arraycopy(bytes, 0, data, reserve(bytes.length), bytes.length);
    written += bytes.length;
  }

  /**
   * offset counts the bytes written after this sample's data. With written 100, size 30 and offset
   * 10, the sample spans bytes 60 to 89.
   */
  public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
    samples.add(new Sample(timeUs, flags, written - offset - size, size, cryptoData));
  }

  public byte[] sampleBytes(Sample sample) {
    return Arrays.copyOfRange(data, sample.position, sample.position + sample.size);
  }

  /**
   * Returns the current end as the write position. It throws when length exceeds the space left,
   * for example 11 bytes with only 10 free.
   */
  private int reserve(int length) {
    if (length > capacity - written) {
      throw new IllegalStateException("Sample data exceeds the queue's " + capacity + " bytes");
    }
    return written;
  }
}
