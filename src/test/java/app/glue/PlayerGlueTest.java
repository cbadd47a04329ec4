/*
 * Tests the dispatch glue around the player. One adapter class, chosen by an integer kind, relays
 * player events to observers and metrics, builds renderers, checks codec support, creates
 * instances and forwards async results. A typed delegate forwards calls to a media codec, a video
 * renderer and a metadata builder. Most tests construct a wrapper with a target and kind, call one
 * method, and check what reached the target.
 */
package app.glue;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.MetricsCollector;
import android.graphics.*;
import android.media.*;
import android.os.*;
import android.support.v4.media.MediaMetadataCompat;
import android.view.Surface;
import app.dispatch.TypedDelegate;
import codec.Candidate;
import crypto.SampleData;
import drm.DrmError;
import extras.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import player.*;
import async.PendingResult;
import audio.Waveform;
import com.linc.amplituda.AmplitudaResult;
import com.linc.amplituda.exceptions.AmplitudaException;
import futures.Completer;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import kotlin.jvm.internal.Ref;
import signin.*;
import source.Response;
import text.CaptionGroup;
import video.VideoRenderer;

@RunWith(RobolectricTestRunner.class)
public class PlayerGlueTest {
  List<Object> seen = new ArrayList<>();
  /**
   * Work posted to this handler runs only when the test idles the main looper.
   */
  Handler main = new Handler(Looper.getMainLooper());

  @Test
  public void invokeHandsEachEventToItsListener() {
    var observer = new PlayerObserver() {
      public void onDetailsChanged(MediaDetails details) { seen.add(details); }
      public void onTracksChanged(TrackSet tracks) { seen.add(tracks); }
      public void onCaptions(CaptionGroup captions) { seen.add(captions); }
      public void onDeviceChanged(DeviceDetails device) { seen.add(device); }
    };
    var player = new EventRelay.Player();
    player.mediaDetails = new MediaDetails();
    List<Object> events = List.of(new MediaDetails(), new TrackSet(), new CaptionGroup(), new EventRelay(player),
        new DeviceDetails());
    // Kinds 2 through 6 route each event to its matching observer method. The relay at kind 5
    // hands over its player's media details instead of itself.
    for (int i = 0; i < events.size(); i++) {
      new DispatchAdapter(events.get(i), i + 2).invoke(observer);
    }
    assertEquals(List.of(events.get(0), events.get(1), events.get(2), player.mediaDetails, events.get(4)), seen);
    var collector = new MetricsCollector();
    var stats = new DecoderStats();
    stats.droppedBuffers = 2;
    stats.renderedBuffers = 5;
    // Stats are sent twice, so the collector's totals are summed: dropped 2 + 2 = 4 and played 5 +
    // 5 = 10.
    new DispatchAdapter(stats, 7).invoke(collector);
    new DispatchAdapter(stats, 7).invoke(collector);
    new DispatchAdapter(new PlaybackError(), 8).invoke(collector);
    // The five-argument adapter carries the response whose code 3 ends up as the collector's I/O
    // error type.
    new DispatchAdapter(null, null, new Response(3), null, false).invoke(collector);
    assertArrayEquals(new int[] {4, 10, 3}, new int[] {collector.droppedFrames, collector.playedFrames, collector.ioErrorType});
    assertNotNull(collector.pendingError);
  }

  @Test
  public void buildHandlersAddsAReceiverToTheRenderers() {
    var holder = new Holder(RuntimeEnvironment.getApplication());
    var relay = new EventRelay(null);
    // Index 0 is expected to be the video renderer wired to the relay, and index 1 a receiver
    // holding the given holder.
    MediaHandler[] handlers = new DispatchAdapter(holder, 0).buildHandlers(main, relay, relay, relay, relay);
    assertSame(relay, ((VideoRenderer) handlers[0]).eventDispatcher.listener);
    assertSame(holder, ((Receiver) handlers[1]).holder);
  }

  @Test
  public void acceptsNeedsTheNameAndSupportForTheFormat() {
    // Only a candidate naming both audio/eac3 and audio/eac3-joc is accepted; changing either name
    // gives 0.
    var joc = new DispatchAdapter(new TrackFormat("audio/eac3-joc"), 0);
    assertEquals(1, joc.accepts(new Candidate("audio/eac3", "audio/eac3-joc")));
    assertEquals(0, joc.accepts(new Candidate("audio/eac3", "audio/eac3")));
    assertEquals(0, joc.accepts(new Candidate("audio/ac3", "audio/eac3-joc")));
  }

  @Test
  public void videoRendererReportsTheFirstFrameAndDrops() {
    var relay = new EventRelay(null);
    var renderer = new VideoRenderer(null, main, relay);
    renderer.displaySurface = new Surface(new SurfaceTexture(0));
    // The flag is set at once, but the surface reaches the relay only after the main looper is
    // idled, so the report goes through the handler.
    new TypedDelegate(renderer, 0).onFirstFrameRendered();
    assertTrue(renderer.renderedFirstFrame);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(renderer.displaySurface, relay.firstFrameOutput);
    new TypedDelegate(renderer, 0).onFrameDropped();
    assertEquals(1, renderer.counters.droppedBuffers);
  }

  @Test
  public void buffersAndParametersReachTheCodec() throws Exception {
    // Robolectric's shadow decoder copies each input buffer to the output, so the test can read
    // back the timestamp it queued.
    ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(8, 8, (in, out) -> out.put(in)));
    MediaCodec codec = MediaCodec.createDecoderByType("video/avc");
    codec.configure(MediaFormat.createVideoFormat("video/avc", 8, 8), null, null, 0);
    codec.start();
    var enqueuer = new TypedDelegate(codec, 0);
    enqueuer.queueInputBuffer(codec.dequeueInputBuffer(0), 3, 1234, 0);
    var info = new MediaCodec.BufferInfo();
    // Output may not be ready at once, so the loop polls until a buffer index is returned.
    while (codec.dequeueOutputBuffer(info, 0) < 0) {}
    assertEquals(1234, info.presentationTimeUs);
    assertThrows(MediaCodec.InvalidBufferFlagsException.class, () -> enqueuer.queueSecureInputBuffer(0, new SampleData(null), 5, 36));
    var bad = new Bundle();
    bad.putString("audio-session-id", "x");
    // A string stored under the audio session id key makes setParameters throw
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> enqueuer.setParameters(bad));
  }

  @Test
  public void drmErrorIsASessionInTheErrorState() {
    var error = new DrmError("license");
    assertSame(error, new TypedDelegate(error, 0).getError());
  }

  @Test
  public void metadataPutsCheckTheKeysType() {
    String title = "android.media.metadata.TITLE";
    var given = new Bundle();
    given.putString(title, "Song");
    // The delegate's target is the builder's bundle. Because the title key was given a string,
    // putting a long under it fails with the quoted message, while "duration" accepts a long.
    var metadata = new TypedDelegate(new MediaMetadataCompat(given));
    metadata.putLong("duration", 5);
    metadata.putBitmap("android.media.metadata.ART", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    Bundle stored = (Bundle) metadata.target;
    assertEquals(5, stored.getLong("duration"));
    assertEquals("The " + title + " key cannot be used to put a long",
        assertThrows(IllegalArgumentException.class, () -> metadata.putLong(title, 1)).getMessage());
    // Kind 11 with no metadata still accepts a string for the title key but rejects a bitmap under
    // it.
    var empty = new TypedDelegate(11);
    empty.putString(title, "New");
    assertThrows(IllegalArgumentException.class, () -> empty.putBitmap(title, null));
  }

  static class Failing {
    Failing() {
      throw new IllegalStateException("no");
    }
  }

  static class Made {
    int value = 5;
  }

  @Test
  public void createInstanceRunsOrSkipsTheConstructor() throws Exception {
    // With a constructor at kind 11 the constructor runs, and any exception it throws comes back
    // wrapped, with the original as the cause.
    RuntimeException failed = assertThrows(RuntimeException.class,
        () -> new DispatchAdapter(Failing.class.getDeclaredConstructor(), 11).createInstance());
    assertEquals("no", failed.getCause().getMessage());
    assertEquals(5, ((Made) new DispatchAdapter(Made.class.getDeclaredConstructor(), 11).createInstance()).value);
    // Given the class at kind 0, the instance is made without running the constructor, so the
    // field initialiser never sets value and it stays 0 instead of 5. An interface cannot be made
    // this way and yields the quoted message.
    assertEquals(0, ((Made) new DispatchAdapter(Made.class, 0).createInstance()).value);
    assertTrue(assertThrows(RuntimeException.class, () -> new DispatchAdapter(Runnable.class, 0).createInstance())
        .getMessage().startsWith("Unable to create instance of interface java.lang.Runnable."));
  }

  @Test
  public void waveformResultIsKeptAndErrorsLogged() {
    var cell = new Ref.ObjectRef<>();
    var result = new AmplitudaResult();
    new DispatchAdapter(cell, 0).onSuccess(result);
    assertSame(result, cell.element);
    new DispatchAdapter(new Waveform(), 0).onError(new AmplitudaException("bad"));
    // ShadowLog collects log lines, so the error shows up under the waveform tag.
    assertEquals("Error extracting waveform", ShadowLog.getLogsForTag("audio.Waveform").get(0).msg);
  }

  @Test
  public void signInResultsReachTheirCallback() {
    var received = new ArrayList<Object>();
    // Kind 22 with a result callback and kind 0 with a result handler both pass the value through
    // unchanged, in call order.
    new DispatchAdapter((ResultCallback) received::add, 22).onSuccess((Object) "credential");
    new DispatchAdapter((ResultHandler) received::add, 0).onSuccess((Object) "other");
    assertEquals(List.of("credential", "other"), received);
  }

  @Test
  public void completerFollowsThePendingResult() throws Exception {
    PendingResult[] results = {new PendingResult(), new PendingResult(), new PendingResult()};
    Completer[] completers = {new Completer(), new Completer(), new Completer()};
    for (int i = 0; i < 3; i++) {
      // Each attach returns the same description string. Each completer's future then follows its
      // pending result: the value, a failure with the same cause, or cancellation.
      assertEquals("Deferred.asListenableFuture", new DispatchAdapter(results[i], 0).attachCompleter(completers[i]));
    }
    results[0].complete("value");
    results[1].fail(new IOException("lost"));
    results[2].cancel();
    assertEquals("value", completers[0].future.get());
    assertEquals("lost", assertThrows(ExecutionException.class, completers[1].future::get).getCause().getMessage());
    assertTrue(completers[2].future.isCancelled());
  }

  @Test
  public void getGivesTheTargetByKind() {
    var policy = new LoadPolicy();
    var inner = new DispatchAdapter(null, 0);
    // Kind 0 gives back the wrapped target and kind 1 the nested adapter.
    assertSame(policy, new DispatchAdapter(policy, 0).get());
    assertSame(inner, new DispatchAdapter(inner, 1).get());
  }
}
