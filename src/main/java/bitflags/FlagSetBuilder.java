/*
 * Collects integer flags in a hash set, where duplicates collapse and no order is kept.
 */
package bitflags;

import java.util.HashSet;
import java.util.Set;

public final class FlagSetBuilder {
  private final Set<Integer> flags = new HashSet<>();

  public void add(int flag) {
    flags.add(flag);
  }

  public boolean contains(int flag) {
    return flags.contains(flag);
  }
}
