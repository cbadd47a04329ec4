/*
 * Bundles an HTTP response code with a redirect URL and a wait in milliseconds.
 */
package net;

import java.net.URL;

public final class HttpResult {
  public final int code;
  public final URL redirectUrl;
  public final long waitMillis;

  public HttpResult(int code, URL redirectUrl, long waitMillis) {
    this.code = code;
    this.redirectUrl = redirectUrl;
    this.waitMillis = waitMillis;
  }
}
