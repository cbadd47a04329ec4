// Stand-in for WorkManager's database: c() begins a transaction, h() marks it done, f() ends it (its writes kept only when marked), j() is the preference table.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import workmodel.Preference;

public class WorkDatabase {
  public final class Preferences {
    public Long getLongValue(String key) {
      return current().get(key);
    }

    public void insertPreference(Preference preference) {
      current().put(preference.key, preference.value);
    }
  }

  private Map<String, Long> committed = new HashMap<>();
  private Map<String, Long> pending;
  private boolean done;
  private final Preferences preferences = new Preferences();

  public void c() {
    pending = new HashMap<>(committed);
    done = false;
  }

  public Preferences j() {
    return preferences;
  }

  public void h() {
    done = true;
  }

  public void f() {
    if (done) {
      committed = pending;
    }
    pending = null;
  }

  private Map<String, Long> current() {
    return pending != null ? pending : committed;
  }
}
