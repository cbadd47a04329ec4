package storage;

/** The event store, as the task that loads drop metrics sees it. */
public interface Store {
}
