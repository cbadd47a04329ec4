/*
 * Tests the event store against a real SQLite database under Robolectric, and the HTTP backend
 * against a local server. The store's clock reads now[0], so tests move time by writing that
 * array. Drop counts are read back through a database task at kind 27 and grouped by log source.
 * The store is closed after each test.
 */
package storage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.support.v4.media.session.t_2;
import app.glue.DispatchAdapter;
import backend.Request;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.*;
import java.util.zip.GZIPInputStream;
import json.EncoderSettings;
import metrics.*;
import net.HttpResult;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import scheduling.Wrapper;
import transport.Config;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
  long[] now = {10_000};
  EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, () -> now[0], new Config(0, null, 3000));

  @After
  public void close() {
    store.close();
  }

  Map<String, Map<Reason, Long>> loadDropped() {
    var bySource = new HashMap<String, Map<Reason, Long>>();
    for (DropMetrics.Source source : ((DropMetrics) new DispatchAdapter(store, 27).runDatabaseTask()).sources) {
      bySource.put(source.logSource, source.dropped);
    }
    return bySource;
  }

  long count(String sql) {
    return DatabaseUtils.longForQuery(store.openDatabase(), sql, null);
  }

  @Test
  public void loadsDropCountsPerSourceAndReason() {
    store.recordDropped(2, Reason.MESSAGE_TOO_OLD, "a");
    store.recordDropped(3, Reason.MESSAGE_TOO_OLD, "a");
    store.recordDropped(1, Reason.CACHE_FULL, "a");
    store.recordDropped(4, Reason.SERVER_ERROR, "b");
    // Counts for the same source and reason add up: 2 + 3 = 5.
    assertEquals(Map.of("a", Map.of(Reason.MESSAGE_TOO_OLD, 5L, Reason.CACHE_FULL, 1L), "b", Map.of(Reason.SERVER_ERROR, 4L)),
        loadDropped());
  }

  @Test
  public void removesEventsOlderThanMaxAgeAndRecordsThem() {
    for (Object[] row : new Object[][] {{"t1", 5000}, {"t1", 6999}, {"t2", 7000}, {"t2", 1000}}) {
      store.openDatabase().execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", row);
    }
    // With now at 10_000 the cut-off is 7000, so 5000, 6999 and 1000 are removed and 7000 stays.
    // That makes 3 deletions, each recorded as too old under its transport.
    assertEquals(3, new DispatchAdapter(store, 28).runDatabaseTask());
    assertEquals(1, count("SELECT COUNT(*) FROM events"));
    assertEquals(Map.of("t1", Map.of(Reason.MESSAGE_TOO_OLD, 2L), "t2", Map.of(Reason.MESSAGE_TOO_OLD, 1L)), loadDropped());
  }

  @Test
  public void recordingAnUploadClearsDropCounts() {
    store.recordDropped(2, Reason.CACHE_FULL, "a");
    now[0] = 20_000;
    // The wrapped upload task returns null, empties the drop table and stamps the upload time with
    // the current clock.
    assertNull(new DispatchAdapter(new Wrapper(store), 0).runDatabaseTask());
    assertEquals(0, count("SELECT COUNT(*) FROM log_event_dropped"));
    assertEquals(20_000, count("SELECT last_metrics_upload_ms FROM global_log_event_state"));
  }

  @Test
  public void sendRequestPostsGzipJsonAndReadsTheReply() throws Exception {
    var received = new ArrayList<String>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // The handler records the unzipped body followed by the API key header, which prints as a
      // list such as [key].
      received.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), UTF_8)
          + exchange.getRequestHeaders().get("X-Goog-Api-Key"));
      byte[] reply = "{\"nextRequestWaitMillis\": 1500}".getBytes(UTF_8);
      exchange.getResponseHeaders().add("Location", "http://127.0.0.1/new");
      // Only /moved answers 302 with the Location header; every other path gets 200 and the same
      // wait time.
      exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/moved") ? 302 : 200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    var settings = new EncoderSettings();
    settings.objectEncoders.put(Request.class, Request.ENCODER);
    var backend = new DispatchAdapter(new Config(5000, new Config.Encoder(settings), 0), 0);
    var request = new Request(List.of(Map.of("source", 7)));
    try {
      HttpResult ok = backend.sendRequest(new t_2(new URL(base + "/log"), request, "key"));
      assertEquals(List.of(200L, 1500L), List.of((long) ok.code, ok.waitMillis));
      HttpResult moved = backend.sendRequest(new t_2(new URL(base + "/moved"), request, null));
      assertEquals("{\"logRequest\":[{\"source\":7}]}[key]", received.get(0));
      assertEquals(List.of(302, new URL("http://127.0.0.1/new")), List.of(moved.code, moved.redirectUrl));
      // The server never answers 400, so that code comes from the backend itself when the request
      // holds a plain Object.
      assertEquals(400, backend.sendRequest(new t_2(new URL(base), new Request(List.of(new Object())), null)).code);
    } finally {
      server.stop(0);
    }
    // After the server stops, the call cannot connect and is expected to report 500.
    assertEquals(500, backend.sendRequest(new t_2(new URL(base + "/log"), request, null)).code);
  }
}
