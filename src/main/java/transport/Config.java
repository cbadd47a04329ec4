package transport;

/** The transport's settings: read timeout (ms), the request encoder, and events' max age (ms). */
public final class Config {
  /** Holds the EncoderSettings that request bodies are written with. */
  public static final class Encoder {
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
