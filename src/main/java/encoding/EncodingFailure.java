/*
 * An IOException subtype; JsonContext throws it when no encoder fits a value.
 */
package encoding;

import java.io.IOException;

public class EncodingFailure extends IOException {
  public EncodingFailure(String message) {
    super(message);
  }
}
