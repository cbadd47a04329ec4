/*
 * A media handler that holds a Context, an event dispatcher built from the given Handler and
 * listener, decoder statistics, and the state of its display surface.
 */
package video;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import app.glue.DecoderStats;
import app.glue.EventRelay;
import app.glue.MediaHandler;

import playback.VideoEventDispatcher;

public final class VideoRenderer implements MediaHandler {
  public final Context context;
  public final VideoEventDispatcher eventDispatcher;
  public final DecoderStats counters = new DecoderStats();
  public Surface displaySurface;
  public boolean renderedFirstFrame;

  public VideoRenderer(Context context, Handler handler, EventRelay listener) {
    this.context = context;
    this.eventDispatcher = new VideoEventDispatcher(handler, listener);
  }

  public void updateDroppedBufferCounters(int droppedInputBuffers, int droppedDecoderBuffers) {
    // Input and decoder drops add to one running total: dropping 2 and then 3 raises
    // droppedBuffers by 5.
    counters.droppedBuffers += droppedInputBuffers + droppedDecoderBuffers;
  }
}
