package transport;

/** Told of a transport's events. */
public interface EventCallback {
}
