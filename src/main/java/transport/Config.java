/*
 * Transport settings: a read timeout, an Encoder wrapping an untyped value, and a maximum age.
 */
package transport;

public final class Config {
  public static final class Encoder {
    /**
     * Holds an untyped value, fixed at construction.
     */
    public final Object value;

    public Encoder(Object value) {
      this.value = value;
    }
  }

  public final int readTimeout;
  public final Encoder encoder;
  public final long maxAge;

  public Config(int readTimeout, Encoder encoder, long maxAge) {
    this.readTimeout = readTimeout;
    this.encoder = encoder;
    this.maxAge = maxAge;
  }
}
