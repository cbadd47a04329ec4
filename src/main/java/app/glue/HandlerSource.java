/*
 * Builds an array of MediaHandlers from an Android Handler and four EventRelay listeners.
 */
package app.glue;

import android.os.Handler;

public interface HandlerSource {
  MediaHandler[] buildHandlers(Handler handler, EventRelay videoListener, EventRelay audioListener,
      EventRelay textOutput, EventRelay metadataOutput);
}
