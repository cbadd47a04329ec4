// Stand-in for the SDK's object wrapper, which hands an object across its interface.
package wrap;

public final class ObjectWrapper {
  public final Object value;

  public ObjectWrapper(Object value) {
    this.value = value;
  }
}
