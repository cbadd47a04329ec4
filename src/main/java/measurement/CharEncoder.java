package measurement;

public final class CharEncoder {
  private CharEncoder() {}

  /** The state a code stands for; an unknown code is UNINITIALIZED. */
  public static ParseState decode(char code) {
    for (ParseState state : ParseState.values()) {
      if (state.code == code) {
        return state;
      }
    }
    return ParseState.UNINITIALIZED;
  }
}
