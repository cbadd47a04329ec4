package app.alloc;

/** Gives the storage that sample buffers write into. */
public final class DefaultAllocator {
  public byte[] allocate(int size) {
    return new byte[size];
  }
}
