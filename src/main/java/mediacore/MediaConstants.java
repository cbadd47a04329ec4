package mediacore;

import java.util.UUID;

public final class MediaConstants {
  public static final UUID NIL_UUID = new UUID(0L, 0L);

  private MediaConstants() {}
}
