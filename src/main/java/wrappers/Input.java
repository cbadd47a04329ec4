package wrappers;

/**
 * Wraps one untyped value, fixed at construction.
 */
public final class Input {
  public final Object value;

  public Input(Object value) {
    this.value = value;
  }
}
