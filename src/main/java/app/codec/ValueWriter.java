/*
 * Writer contract that writes each value under a FieldKey and returns a ValueWriter, so calls can
 * be chained.
 */
package app.codec;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeObject(FieldKey field, Object value) throws IOException;
    ValueWriter writeLong(FieldKey field, long value) throws IOException;
    ValueWriter writeInt(FieldKey field, int value) throws IOException;
}
