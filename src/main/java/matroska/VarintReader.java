package matroska;

import app.extractor.ExtractorInput;

import errors.ReadError;

import java.io.EOFException;

/** Reads EBML variable-length integers; the first byte's leading zeros give the length. */
public final class VarintReader {
  /** The length in bytes of the last varint read. */
  public int lastLength;

  /**
   * Eight bytes is the longest varint accepted.
   */
  private final byte[] scratch = new byte[8];

  /**
   * Returns the value, or -1 when allowEndOfInput is set and the input has ended, or -2 when the
   * length mask is missing or the length exceeds maximumAllowedLength.
   */
  public long readUnsignedVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
      int maximumAllowedLength) throws EOFException, ReadError {
    if (!input.readFully(scratch, 0, 1, allowEndOfInput)) {
      return -1;
    }
    // An int has 24 leading zeros above the byte, so the length is the zeros within the byte plus
    // one. 0x81 gives 1, 0x40 gives 2, 0x01 gives 8, and 0x00 gives 9, which is rejected.
    int length = Integer.numberOfLeadingZeros(scratch[0] & 0xFF) - 23;
    if (length > 8 || length > maximumAllowedLength) {
      return -2;
    }
    input.readFully(scratch, 1, length - 1, false);
    // With removeLengthMask the marker bit is cleared: 0x81 reads as 1, and 0x40 0x02 reads as 2.
    long value = scratch[0] & 0xFF & (removeLengthMask ? ~(0x80 >> (length - 1)) : 0xFF);
    for (int i = 1; i < length; i++) {
      value = value << 8 | (scratch[i] & 0xFF);
    }
    // Set only on success, so the -1 and -2 returns leave the previous length in place.
    lastLength = length;
    return value;
  }
}
