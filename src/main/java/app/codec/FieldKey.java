package app.codec;

/**
 * Names one field of an encoded object; name is the key written to the JSON output.
 */
public final class FieldKey {
  /**
   * Stored as given, without any check.
   */
  public final String name;

  public FieldKey(String name) {
    this.name = name;
  }
}
