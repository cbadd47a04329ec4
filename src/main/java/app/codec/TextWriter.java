/*
 * Writer contract whose methods each return a TextWriter, so writes can be chained.
 */
package app.codec;

import java.io.IOException;

public interface TextWriter {
    TextWriter writeString(String value) throws IOException;
    TextWriter writeBoolean(boolean value) throws IOException;
}
