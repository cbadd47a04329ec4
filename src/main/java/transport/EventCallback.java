package transport;

/**
 * An empty marker interface that declares no methods.
 */
public interface EventCallback {
}
