package app.glue;

import android.os.Handler;

/** Builds the player's renderers, which report on handler to the given listeners. */
public interface HandlerSource {
  MediaHandler[] buildHandlers(Handler handler, EventRelay videoListener, EventRelay audioListener,
      EventRelay textOutput, EventRelay metadataOutput);
}
