package wrappers;

/** Holds what an input method hands over. */
public final class Input {
  public final Object value;

  public Input(Object value) {
    this.value = value;
  }
}
