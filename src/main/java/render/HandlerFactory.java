package render;

import android.content.Context;
import android.os.Handler;

import app.glue.EventRelay;
import app.glue.MediaHandler;

import video.VideoRenderer;

/** Builds the player's renderers. */
public final class HandlerFactory {
  public final Context context;
  public final int mode;

  public HandlerFactory(Context context, int mode) {
    this.context = context;
    this.mode = mode;
  }

  /** The video renderer reports to videoListener on handler; no other renderer is built here. */
  public MediaHandler[] buildHandlers(Handler handler, EventRelay videoListener, EventRelay audioListener,
      EventRelay textOutput, EventRelay metadataOutput) {
    return new MediaHandler[] {new VideoRenderer(context, handler, videoListener)};
  }
}
