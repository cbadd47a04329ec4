/*
 * Pairs a Handler with an EventRelay listener; RenderTask reaches the listener through this
 * object.
 */
package playback;

import android.os.Handler;

import app.glue.EventRelay;

public final class VideoEventDispatcher {
  public final Handler handler;
  public final EventRelay listener;

  public VideoEventDispatcher(Handler handler, EventRelay listener) {
    this.handler = handler;
    this.listener = listener;
  }
}
