package workmodel;

/**
 * A key paired with a long value, which is boxed into a Long and so is never null.
 */
public final class Preference {
  public final String key;
  public final Long value;

  public Preference(String key, long value) {
    this.key = key;
    this.value = value;
  }
}
