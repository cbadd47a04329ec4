package scheduling;

import storage.Store;

/**
 * Holds one Store reference, set once at construction.
 */
public final class Wrapper {
  public final Store store;

  public Wrapper(Store store) {
    this.store = store;
  }
}
