/*
 * Drop reasons, each carrying an integer number, with a lookup from a number back to its reason.
 */
package metrics;

public enum Reason {
  REASON_UNKNOWN(0),
  MESSAGE_TOO_OLD(1),
  CACHE_FULL(2),
  PAYLOAD_TOO_BIG(3),
  MAX_RETRIES_REACHED(4),
  INVALID_PAYLOAD(5),
  SERVER_ERROR(6);

  public final int number;

  Reason(int number) {
    this.number = number;
  }

  public static Reason forNumber(int number) {
    for (Reason reason : values()) {
      if (reason.number == number) {
        return reason;
      }
    }
    // A number no reason carries, such as 42, maps to REASON_UNKNOWN instead of failing.
    return REASON_UNKNOWN;
  }
}
