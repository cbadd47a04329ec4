package storage;

/**
 * An empty marker interface that EventStore implements and Wrapper holds.
 */
public interface Store {
}
