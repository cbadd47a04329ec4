/*
 * Builds the media handlers from the stored Context; the returned array holds only a
 * VideoRenderer, wired to the given Handler and video listener.
 */
package render;

import android.content.Context;
import android.os.Handler;

import app.glue.EventRelay;
import app.glue.MediaHandler;

import video.VideoRenderer;

public final class HandlerFactory {
  public final Context context;
  public final int mode;

  public HandlerFactory(Context context, int mode) {
    this.context = context;
    this.mode = mode;
  }

  public MediaHandler[] buildHandlers(Handler handler, EventRelay videoListener, EventRelay audioListener,
      EventRelay textOutput, EventRelay metadataOutput) {
    return new MediaHandler[] {new VideoRenderer(context, handler, videoListener)};
  }
}
