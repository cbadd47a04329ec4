package app.extractor;

import errors.ReadError;

import java.io.EOFException;

/** Implemented by the caller: the stream an extractor reads. */
public interface ExtractorInput {
  /**
   * Reads length bytes into target. Returns false only when allowEndOfInput is set and the input
   * ended before the first byte; an end anywhere else is an EOFException.
   */
  boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException, ReadError;

  /**
   * Skips length bytes; unlike readFully, it has no option to allow the end of input.
   */
  void skipFully(int length) throws EOFException, ReadError;
}
