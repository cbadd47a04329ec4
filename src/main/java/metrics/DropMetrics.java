/*
 * Groups dropped-event counts under one app namespace: each Source pairs a log source with a count
 * for each Reason.
 */
package metrics;

import java.util.List;
import java.util.Map;

public final class DropMetrics {
  public static final class Source {
    public final String logSource;
    /**
     * Holds the caller's map itself, not a copy.
     */
    public final Map<Reason, Long> dropped;

    public Source(String logSource, Map<Reason, Long> dropped) {
      this.logSource = logSource;
      this.dropped = dropped;
    }
  }

  public final String appNamespace;
  public final List<Source> sources;

  public DropMetrics(String appNamespace, List<Source> sources) {
    this.appNamespace = appNamespace;
    this.sources = sources;
  }
}
