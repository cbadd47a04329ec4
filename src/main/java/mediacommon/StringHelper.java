package mediacommon;

/**
 * Concatenates any number of strings end to end, with no separator.
 */
public final class StringHelper {
  private StringHelper() {}

  public static String concat(String... parts) {
    return String.join("", parts);
  }
}
