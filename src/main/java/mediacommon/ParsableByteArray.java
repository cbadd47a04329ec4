/*
 * A big-endian reader over a byte array: position is the cursor and limit marks the end of the
 * valid data.
 */
package mediacommon;

public final class ParsableByteArray {
  public byte[] data;
  public int position;
  public int limit;

  public ParsableByteArray() {
    this.data = new byte[0];
  }

  public ParsableByteArray(int limit) {
    this.data = new byte[limit];
    this.limit = limit;
  }

  public void reset(int size) {
    // Keeps the current array when it is big enough, with its old bytes still in it; a smaller
    // array is replaced by a new one.
    resetWithData(size, data.length < size ? new byte[size] : data);
  }

  public void resetWithData(int limit, byte[] data) {
    this.data = data;
    this.limit = limit;
    this.position = 0;
  }

  public int bytesLeft() {
    return limit - position;
  }

  public void setPosition(int position) {
    Assertions.checkCondition("Position out of range: " + position, position >= 0 && position <= limit);
    this.position = position;
  }

  public void skipBytes(int count) {
    setPosition(position + count);
  }

  /**
   * Big-endian, advancing position by four: bytes 00 00 01 02 give 258.
   */
  public int readInt() {
    return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16
        | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
  }

  public long readUnsignedInt() {
    // The mask stops sign extension: FF FF FF FF gives 4294967295, not -1.
    return readInt() & 0xFFFFFFFFL;
  }
}
