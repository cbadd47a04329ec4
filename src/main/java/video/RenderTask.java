/*
 * A Runnable that, when run, reports a first rendered frame, with its Surface and render time, to
 * the dispatcher's listener.
 */
package video;

import android.view.Surface;

import playback.VideoEventDispatcher;

public final class RenderTask implements Runnable {
  private final VideoEventDispatcher dispatcher;
  private final Surface surface;
  private final long renderTimeMs;

  public RenderTask(VideoEventDispatcher dispatcher, Surface surface, long renderTimeMs) {
    this.dispatcher = dispatcher;
    this.surface = surface;
    this.renderTimeMs = renderTimeMs;
  }

  @Override
  public void run() {
    dispatcher.listener.onRenderedFirstFrame(surface, renderTimeMs);
  }
}
