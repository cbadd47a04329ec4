/*
 * Walks a value recursively and writes it with android.util.JsonWriter. add picks a branch by
 * runtime type in a fixed order. Map entries and encoder output come back through writeObject,
 * which writes the field name and calls add again, so nesting recurses between the two methods.
 * Encoders are looked up by exact class, so a subclass needs its own entry or falls to the
 * fallback. close only flushes; the underlying Writer stays open.
 */
package json;

import android.util.JsonWriter;

import app.codec.FieldKey;
import app.codec.TextWriter;
import app.codec.ValueWriter;

import encoding.EncodingFailure;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * Writes objects as JSON: strings, numbers, booleans, enums, collections and maps directly, other
 * objects through the encoder registered for their class.
 */
public final class JsonContext implements ValueWriter, TextWriter {
  public final JsonWriter jsonWriter;
  private final Map<Class<?>, EncoderSettings.ObjectEncoder> objectEncoders;
  private final Map<Class<?>, EncoderSettings.ValueEncoder> valueEncoders;
  private final EncoderSettings.ObjectEncoder fallback;
  private final boolean ignoreNulls;

  public JsonContext(Writer writer, Map<Class<?>, EncoderSettings.ObjectEncoder> objectEncoders,
      Map<Class<?>, EncoderSettings.ValueEncoder> valueEncoders, EncoderSettings.ObjectEncoder fallback,
      boolean ignoreNulls) {
    this.jsonWriter = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
    this.ignoreNulls = ignoreNulls;
  }

  /** Writes value as the document's root. */
  public JsonContext add(Object value) throws IOException {
    // A null root is written as JSON null; null fields may already have been skipped in
    // writeObject.
    if (value == null) {
      jsonWriter.nullValue();
    } else if (value instanceof Number) {
      jsonWriter.value((Number) value);
    } else if (value instanceof Boolean) {
      jsonWriter.value((Boolean) value);
    } else if (value instanceof CharSequence || value instanceof Enum) {
      jsonWriter.value(value.toString());
    } else if (value instanceof Collection || value instanceof Object[]) {
      jsonWriter.beginArray();
      for (Object item : value instanceof Collection ? (Collection<?>) value
          : java.util.Arrays.asList((Object[]) value)) {
        add(item);
      }
      jsonWriter.endArray();
    } else if (value instanceof Map) {
      jsonWriter.beginObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        // Keys are turned into text with String.valueOf, so a null key becomes "null"; null values
        // follow the ignoreNulls rule.
        writeObject(new FieldKey(String.valueOf(entry.getKey())), entry.getValue());
      }
      jsonWriter.endObject();
    } else if (valueEncoders.containsKey(value.getClass())) {
      valueEncoders.get(value.getClass()).encode(value, this);
    } else {
      // The lookup uses the exact class; when no entry exists the fallback is used, and it may
      // also be null.
      EncoderSettings.ObjectEncoder encoder = objectEncoders.getOrDefault(value.getClass(), fallback);
      if (encoder == null) {
        throw new EncodingFailure("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      }
      // The braces are opened here, so an object encoder writes only fields.
      jsonWriter.beginObject();
      encoder.encode(value, this);
      jsonWriter.endObject();
    }
    return this;
  }

  @Override
  public ValueWriter writeObject(FieldKey field, Object value) throws IOException {
    // The name is skipped together with the value, so ignoring a null leaves no dangling field
    // name.
    if (value == null && ignoreNulls) {
      return this;
    }
    jsonWriter.name(field.name);
    return add(value);
  }

  @Override
  public ValueWriter writeLong(FieldKey field, long value) throws IOException {
    // Unlike writeObject, writeLong and writeInt always write their field.
    jsonWriter.name(field.name).value(value);
    return this;
  }

  @Override
  public ValueWriter writeInt(FieldKey field, int value) throws IOException {
    jsonWriter.name(field.name).value(value);
    return this;
  }

  @Override
  public TextWriter writeString(String value) throws IOException {
    // Writes a bare value with no name, for value encoders that run after writeObject has already
    // written the field name.
    jsonWriter.value(value);
    return this;
  }

  @Override
  public TextWriter writeBoolean(boolean value) throws IOException {
    jsonWriter.value(value);
    return this;
  }

  public void close() throws IOException {
    // Flushes buffered output without closing the writer.
    jsonWriter.flush();
  }
}
