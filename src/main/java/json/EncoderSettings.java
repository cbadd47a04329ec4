package json;

import app.codec.TextWriter;
import app.codec.ValueWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The encoders a JsonContext writes objects with, by class. */
public final class EncoderSettings {
  /** Writes an object's fields; the context wraps them in braces. */
  public interface ObjectEncoder {
    void encode(Object value, ValueWriter writer) throws IOException;
  }

  /** Writes an object as one plain value. */
  public interface ValueEncoder {
    void encode(Object value, TextWriter writer) throws IOException;
  }

  public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
  public final Map<Class<?>, ValueEncoder> valueEncoders = new HashMap<>();
  /** Used for a class with no encoder of its own; null to refuse such classes. */
  public ObjectEncoder fallback;
  /** Leaves out fields whose value is null. */
  public boolean ignoreNulls;
}
