package creation;

/**
 * Supplies objects through a single no-argument method.
 */
public interface ObjectFactory {
  Object createInstance();
}
