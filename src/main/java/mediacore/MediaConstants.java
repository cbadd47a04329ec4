package mediacore;

import java.util.UUID;

/**
 * TIME_UNSET is -Long.MAX_VALUE, one above Long.MIN_VALUE, so negating it cannot overflow.
 */
public final class MediaConstants {
  public static final UUID NIL_UUID = new UUID(0L, 0L);
  /** A time or duration that is not set. */
  public static final long TIME_UNSET = -9223372036854775807L;

  private MediaConstants() {}
}
