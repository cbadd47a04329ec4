package storage;

/** The event store, as the task that removes old events sees it. */
public interface Store2 {
}
