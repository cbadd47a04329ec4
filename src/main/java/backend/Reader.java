/*
 * Reads the whole reply and extracts nextRequestWaitMillis from its JSON object, defaulting to 0
 * when the field is absent. Malformed JSON becomes an IOException that quotes the body.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class Reader {
  public final long waitMillis;

  private Reader(long waitMillis) {
    this.waitMillis = waitMillis;
  }

  public static Reader parse(BufferedReader reader) throws IOException {
    StringBuilder body = new StringBuilder();
    for (String line; (line = reader.readLine()) != null; ) {
      // Lines are joined without separators, which JSON tolerates because newlines between tokens
      // are only whitespace.
      body.append(line);
    }
    try {
      return new Reader(new JSONObject(body.toString()).optLong("nextRequestWaitMillis", 0));
    } catch (JSONException e) {
      throw new IOException("Malformed reply: " + body, e);
    }
  }
}
