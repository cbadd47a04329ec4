/*
 * Holds a list of log requests. ENCODER writes that list as the single field logRequest.
 */
package backend;

import app.codec.FieldKey;

import java.util.List;

import json.EncoderSettings;

public final class Request {
  private static final FieldKey LOG_REQUEST = new FieldKey("logRequest");

  public static final EncoderSettings.ObjectEncoder ENCODER =
      (value, writer) -> writer.writeObject(LOG_REQUEST, ((Request) value).logRequests);

  public final List<?> logRequests;

  public Request(List<?> logRequests) {
    this.logRequests = logRequests;
  }
}
