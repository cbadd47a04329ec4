/*
 * Reports in use while at least one object has marked itself in use and not yet released.
 */
package transport;

import java.util.HashSet;
import java.util.Set;

public final class StreamController {
  public static final class InUseAggregator {
    private final Set<Object> inUse = new HashSet<>();

    /**
     * Set semantics: marking one object twice counts once, so one release clears it, and releasing
     * an unknown object does nothing.
     */
    public void updateInUse(Object object, boolean isInUse) {
      if (isInUse) {
        inUse.add(object);
      } else {
        inUse.remove(object);
      }
    }

    public boolean isInUse() {
      return !inUse.isEmpty();
    }
  }

  public final InUseAggregator inUseAggregator = new InUseAggregator();
  public final Object delayedTransport = new Object();
}
