/*
 * Configuration consumed by JsonContext. Encoders are keyed by exact class and come in two kinds:
 * object encoders write named fields, and value encoders write a single bare value. It also holds
 * a fallback encoder and a flag that skips null fields.
 */
package json;

import app.codec.TextWriter;
import app.codec.ValueWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class EncoderSettings {
  public interface ObjectEncoder {
    void encode(Object value, ValueWriter writer) throws IOException;
  }

  public interface ValueEncoder {
    void encode(Object value, TextWriter writer) throws IOException;
  }

  public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
  public final Map<Class<?>, ValueEncoder> valueEncoders = new HashMap<>();
  public ObjectEncoder fallback;
  public boolean ignoreNulls;
}
