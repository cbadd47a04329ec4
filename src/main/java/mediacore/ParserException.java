/*
 * A checked IOException for parse failures; the factory takes the cause before the message, the
 * reverse of the constructor's order.
 */
package mediacore;

import java.io.IOException;

public class ParserException extends IOException {
  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }

  public static ParserException create(Throwable cause, String message) {
    return new ParserException(message, cause);
  }
}
