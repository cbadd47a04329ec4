/*
 * Records user properties by name and events in two lists, with every write made under the
 * instance lock. Timestamps and origin are accepted but not stored.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventTracker {
  public final Map<String, Object> userProperties = new HashMap<>();
  /**
   * logEvent appends to eventNames and eventParams together, so entry i of each comes from the
   * same call.
   */
  public final List<String> eventNames = new ArrayList<>();
  public final List<Bundle> eventParams = new ArrayList<>();

  public synchronized void setUserProperty(long timestampMs, Object value, String origin, String name) {
    // A later value for the same name replaces the earlier one.
    userProperties.put(name, value);
  }

  public synchronized void logEvent(String origin, String name, Bundle params, long timestampMs) {
    eventNames.add(name);
    eventParams.add(params);
  }
}
