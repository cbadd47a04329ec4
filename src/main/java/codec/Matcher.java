package codec;

/** Scores a codec candidate; 1 is a match, 0 none. */
public interface Matcher {
  int accepts(Object candidate);
}
