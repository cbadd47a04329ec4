package encoding;

import java.io.IOException;

/** A value that no encoder can write. */
public class EncodingFailure extends IOException {
  public EncodingFailure(String message) {
    super(message);
  }
}
