package supply;

/**
 * Supplies an untyped Object through get.
 */
public interface ValueHolder {
  Object get();
}
