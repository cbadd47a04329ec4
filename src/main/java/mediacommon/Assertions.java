/*
 * Static checks that throw on a false condition or a null reference.
 */
package mediacommon;

public final class Assertions {
  private Assertions() {}

  public static void checkCondition(String message, boolean condition) {
    if (!condition) {
      throw new IllegalArgumentException(message);
    }
  }

  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    // Returning the argument lets the check sit inside an expression.
    return reference;
  }
}
