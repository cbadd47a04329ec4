package codec;

/**
 * Scores a candidate object, passed as Object, with an int result.
 */
public interface Matcher {
  int accepts(Object candidate);
}
