package scheduling;

import storage.Store;

/** Hands the event store to the task that records a metrics upload. */
public final class Wrapper {
  public final Store store;

  public Wrapper(Store store) {
    this.store = store;
  }
}
