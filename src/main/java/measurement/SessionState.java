/*
 * Holds one session's state in atomic fields so threads can share it, and tests the session for
 * idle expiry.
 */
package measurement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionState {
  public static final long TIMEOUT_MS = 30 * 60 * 1000;

  public final AtomicBoolean pendingSession = new AtomicBoolean();
  public final AtomicLong lastActivity = new AtomicLong();
  public final AtomicLong sessionId = new AtomicLong();
  public final AtomicReference<String> referrer = new AtomicReference<>();

  public boolean isExpired(long nowMs) {
    // Expired only when idle time exceeds 1,800,000 ms, so exactly thirty minutes idle still
    // counts as live.
    return nowMs - lastActivity.get() > TIMEOUT_MS;
  }
}
