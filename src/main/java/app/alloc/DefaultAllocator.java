/*
 * allocate returns a new zero-filled array of the requested size; a negative size throws.
 */
package app.alloc;

public final class DefaultAllocator {
  public byte[] allocate(int size) {
    return new byte[size];
  }
}
