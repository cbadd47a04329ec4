/*
 * Four parse states, each tagged with a one-character code.
 */
package measurement;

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
