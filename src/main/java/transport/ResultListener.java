package transport;

/** Told of a transport's results. */
public interface ResultListener {
}
