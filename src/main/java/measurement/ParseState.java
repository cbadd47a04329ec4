package measurement;

/** A consent state, each written as one character. */
public enum ParseState {
  UNINITIALIZED('-'),
  POLICY('+'),
  DENIED('0'),
  GRANTED('1');

  public final char code;

  ParseState(char code) {
    this.code = code;
  }
}
