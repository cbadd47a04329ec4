package transport;

import java.util.HashSet;
import java.util.Set;

/** A stream's controller: its delayed transport is in use while the stream is active. */
public final class StreamController {
  /** Tracks which objects are in use; the whole is in use while any one is. */
  public static final class InUseAggregator {
    private final Set<Object> inUse = new HashSet<>();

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
