/*
 * A growable list of primitive longs whose indices are checked against the used size, not the
 * capacity.
 */
package mediacommon;

import java.util.Arrays;

public final class LongList {
  private long[] values;
  private int size;

  public LongList(int initialCapacity) {
    values = new long[initialCapacity];
  }

  public void add(long value) {
    if (size == values.length) {
      // Math.max lets growth start from an initial capacity of 0, which grows to 1, then 2, then
      // 4.
      values = Arrays.copyOf(values, Math.max(1, size * 2));
    }
    values[size++] = value;
  }

  public long get(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
    }
    return values[index];
  }

  public int size() {
    return size;
  }
}
