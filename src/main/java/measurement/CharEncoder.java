/*
 * Returns the first ParseState, in declaration order, whose code equals the char; UNINITIALIZED
 * when none matches.
 */
package measurement;

public final class CharEncoder {
  private CharEncoder() {}

  public static ParseState decode(char code) {
    for (ParseState state : ParseState.values()) {
      if (state.code == code) {
        return state;
      }
    }
    return ParseState.UNINITIALIZED;
  }
}
