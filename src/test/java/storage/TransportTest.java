package storage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.DatabaseUtils;
import android.support.v4.media.session.t_2;

import app.glue.DispatchAdapter;
import backend.Request;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import json.EncoderSettings;
import metrics.DropMetrics;
import metrics.Reason;
import net.HttpResult;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import scheduling.Wrapper;
import transport.Config;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {
  final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, () -> 10_000,
      new Config(5000, null, 3000));

  @After
  public void close() {
    store.close();
  }

  Map<Reason, Long> dropped(DropMetrics metrics, int source) {
    return metrics.sources.get(source).dropped;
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
    DropMetrics metrics = (DropMetrics) new DispatchAdapter(store, 27).runDatabaseTask();
    assertEquals(2, metrics.sources.size());
    assertEquals(Map.of(Reason.MESSAGE_TOO_OLD, 5L, Reason.CACHE_FULL, 1L), dropped(metrics, 0));
    assertEquals(Map.of(Reason.SERVER_ERROR, 4L), dropped(metrics, 1));
  }

  @Test
  public void removesEventsOlderThanMaxAgeAndRecordsThem() {
    for (Object[] row : new Object[][] {{"t1", 5000}, {"t1", 6999}, {"t2", 7000}, {"t2", 1000}}) {
      store.openDatabase().execSQL("INSERT INTO events (transport_name, timestamp_ms) VALUES (?, ?)", row);
    }
    assertEquals(3, new DispatchAdapter(store, 28).runDatabaseTask());
    assertEquals(1, count("SELECT COUNT(*) FROM events"));
    DropMetrics metrics = (DropMetrics) new DispatchAdapter(store, 27).runDatabaseTask();
    assertEquals(Map.of(Reason.MESSAGE_TOO_OLD, 2L), dropped(metrics, metrics.sources.get(0).logSource.equals("t1") ? 0 : 1));
  }

  @Test
  public void recordingAnUploadClearsDropCounts() {
    store.recordDropped(2, Reason.CACHE_FULL, "a");
    store.openDatabase().execSQL("UPDATE global_log_event_state SET last_metrics_upload_ms = 1");
    assertNull(new DispatchAdapter(new Wrapper(store), 0).runDatabaseTask());
    assertEquals(0, count("SELECT COUNT(*) FROM log_event_dropped"));
    assertEquals(10_000, count("SELECT last_metrics_upload_ms FROM global_log_event_state"));
  }

  @Test
  public void sendRequestPostsGzipJsonAndReadsTheReply() throws Exception {
    List<String> received = new ArrayList<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/log", exchange -> {
      received.add(new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), UTF_8)
          + " " + exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
      byte[] reply = "{\"nextRequestWaitMillis\": 1500}".getBytes(UTF_8);
      exchange.sendResponseHeaders(200, reply.length);
      exchange.getResponseBody().write(reply);
      exchange.close();
    });
    server.createContext("/moved", exchange -> {
      exchange.getResponseHeaders().add("Location", "http://127.0.0.1/new");
      exchange.sendResponseHeaders(302, -1);
      exchange.close();
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort();
    EncoderSettings settings = new EncoderSettings();
    settings.objectEncoders.put(Request.class, Request.ENCODER);
    DispatchAdapter backend = new DispatchAdapter(new Config(5000, new Config.Encoder(settings), 0), 0);
    Request request = new Request(List.of(Map.of("source", 7)));
    try {
      HttpResult ok = backend.sendRequest(new t_2(new URL(base + "/log"), request, "key"));
      assertEquals(List.of("{\"logRequest\":[{\"source\":7}]} key"), received);
      assertEquals(200, ok.code);
      assertEquals(1500, ok.waitMillis);
      HttpResult moved = backend.sendRequest(new t_2(new URL(base + "/moved"), request, null));
      assertEquals(302, moved.code);
      assertEquals(new URL("http://127.0.0.1/new"), moved.redirectUrl);
      Request unencodable = new Request(List.of(new Object()));
      assertEquals(400, backend.sendRequest(new t_2(new URL(base + "/log"), unencodable, null)).code);
    } finally {
      server.stop(0);
    }
    ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
    closed.close();
    URL unreachable = new URL("http://127.0.0.1:" + closed.getLocalPort() + "/log");
    assertEquals(500, backend.sendRequest(new t_2(unreachable, request, null)).code);
  }
}
