/*
 * Tests the subtitle decoder factory across eight MIME types by feeding small samples through each
 * parser and checking cue text, timing and bitmap placement. It then tests a timer that builds its
 * handler from a worker thread and drives session starts, and finally flag accessors and consent
 * codes. decode collects every result the parser emits, and the cue helpers read cues by index
 * from a result. The timer tests share one host and timer, whose worker executor runs session
 * checks off the test thread.
 */
package app.media;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.graphics.*;
import android.os.Looper;
import app.dispatch.TypedDelegate;
import app.format.Format;
import com.google.android.gms.internal.measurement.*;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.ExecutionException;
import measurement.ParseState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitle.SubtitleResult;
import text.Cue;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
  /**
   * WHITE and DARK are the colours the two bitmap tests expect at fixed pixels.
   */
  static final SubtitleDecoderFactory FACTORY = SubtitleDecoderFactory.TYPE_0;
  static final int WHITE = Color.rgb(235, 235, 235);
  static final int DARK = Color.rgb(16, 16, 16);
  ClockHost host = new ClockHost();
  HandlerTimer timer = new HandlerTimer(host);

  static List<SubtitleResult> decode(String mime, List<byte[]> init, byte[] data) {
    var results = new ArrayList<SubtitleResult>();
    // parse gets the whole array and a callback, and results arrive through the callback in the
    // order the parser emits them.
    FACTORY.create(new Format(mime, init)).parse(data, 0, data.length, null, r -> results.add((SubtitleResult) r));
    return results;
  }

  static List<SubtitleResult> decode(String mime, String text) {
    return decode(mime, List.of(), text.getBytes(UTF_8));
  }

  static Cue cue(SubtitleResult result, int index) {
    return (Cue) result.cues.get(index);
  }

  static void assertCue(SubtitleResult result, String text, long startUs, long durationUs) {
    assertEquals(text, cue(result, 0).text.toString());
    assertEquals(startUs, result.startTimeUs);
    assertEquals(durationUs, result.durationUs);
  }

  public static byte[] bytes(int... values) {
    var out = new ByteArrayOutputStream();
    // Each int is written as one byte keeping only its low eight bits, so values from 0 to 255 can
    // be listed directly.
    Arrays.stream(values).forEach(out::write);
    return out.toByteArray();
  }

  @Test
  public void factorySupportsEightTypesWithTheirReplacementBehaviour() {
    String[] types = {"text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml",
        "application/dvbsubs", "application/pgs", "application/x-mp4-vtt", "application/x-quicktime-tx3g"};
    for (int i = 0; i < types.length; i++) {
      var format = new Format(types[i], List.of(new byte[4]));
      assertTrue(FACTORY.supportsFormat(format));
      // The first four types report replacement behaviour 1 and the other four report 2, both from
      // the factory and from the decoder it creates.
      assertEquals(i < 4 ? 1 : 2, FACTORY.getCueReplacementBehavior(format));
      assertEquals(i < 4 ? 1 : 2, FACTORY.create(format).getCueReplacementBehavior());
    }
    var other = new Format("text/plain", null);
    assertFalse(FACTORY.supportsFormat(other));
    assertEquals("Unsupported MIME type: text/plain",
        assertThrows(IllegalArgumentException.class, () -> FACTORY.create(other)).getMessage());
  }

  static void box(ByteArrayOutputStream out, String type, String payload) {
    // An 8-byte header holds the total size, payload length plus 8, followed by the four-character
    // type; the payload bytes come after it.
    out.writeBytes(ByteBuffer.allocate(8).putInt(payload.length() + 8).put(type.getBytes(UTF_8)).array());
    out.writeBytes(payload.getBytes(UTF_8));
  }

  @Test
  public void mp4VttReadsCueBoxesAndSkipsOthers() {
    var cue = new ByteArrayOutputStream();
    box(cue, "sttg", "align:start");
    box(cue, "payl", "<b>Hi</b> &amp; bye");
    var sample = new ByteArrayOutputStream();
    // The vtte box adds no cue, and the empty vttc box gives a second cue with empty text.
    box(sample, "vttc", cue.toString(UTF_8));
    box(sample, "vtte", "");
    box(sample, "vttc", "");
    SubtitleResult result = decode("application/x-mp4-vtt", List.of(), sample.toByteArray()).get(0);
    // Both start and duration are expected as Long.MIN_VALUE + 1; the sample itself holds no
    // times.
    assertCue(result, "Hi & bye", -9223372036854775807L, -9223372036854775807L);
    assertEquals("", cue(result, 1).text.toString());
    assertThrows(IllegalArgumentException.class, () -> decode("application/x-mp4-vtt", List.of(), new byte[4]));
  }

  @Test
  public void webVttDecodesCuesWithTimingSettingsAndTags() {
    // The NOTE block and the cue identifier "one" add no text, and the unknown align value does
    // not stop the cue from decoding.
    var results = decode("text/vtt", "WEBVTT\n\nNOTE a comment\n\n"
        + "one\n00:01.000 --> 00:02.500 line:10% position:20% size:50% align:bogus\n<i>First</i>\n\n"
        + "01:00:00.000 --> 01:00:01.000\r\nSecond & <v Bob>line</v>\r\nthird &lt;x&gt;");
    // 00:01.000 to 00:02.500 gives a start of 1_000_000 µs and a duration of 1_500_000 µs.
    assertCue(results.get(0), "First", 1_000_000, 1_500_000);
    Cue first = cue(results.get(0), 0);
    assertArrayEquals(new float[] {0.1f, 0.2f, 0.4f}, new float[] {first.line, first.position, first.size}, 1e-6f);
    // The second cue uses CRLF endings and an hour field, and 01:00:00.000 is 3_600_000_000 µs.
    // The voice tag is stripped and the entities become < and >.
    assertCue(results.get(1), "Second & line\nthird <x>", 3_600_000_000L, 1_000_000);
  }

  @Test
  public void subripDecodesNumberedCuesAndSkipsBadOnes() {
    var results = decode("application/x-subrip",
        "\uFEFF3\n01:02:03,004 --> 01:02:04,000\n{\\an8}<b>Hello</b>\nworld\n\nx\n00:00:03,000 --> 00:00:04,000\nno");
    // 01:02:03,004 is 3723.004 s, or 3_723_004_000 µs, and ending at 01:02:04,000 leaves 996_000
    // µs. The block whose index line is x is dropped, leaving one result.
    assertCue(results.get(0), "Hello\nworld", 3_723_004_000L, 996_000);
    assertEquals(1, results.size());
  }

  @Test
  public void ssaSplitsDialogueByTheHeadersFormat() {
    String header = "[V4+ Styles]\nFormat: Name, Fontsize\n\n[Events]\nFormat: Layer, Start, End, Style, Text\n";
    byte[] sample = ("Dialogue: 0,0:00:01.50,0:00:03.00,Default,{\\b1}Hi, there\\Nyou\n"
        + "Dialogue: 0,1:00:00.00,1:00:00.10,Default,Bye\n").getBytes(UTF_8);
    // The Events format line names the columns, so a comma inside the final Text field stays in
    // the text and \N becomes a line break. 0:00:01.50 to 0:00:03.00 gives a 1_500_000 µs start
    // and duration.
    var results = decode("text/x-ssa", List.of(header.getBytes(UTF_8)), sample);
    assertCue(results.get(0), "Hi, there\nyou", 1_500_000, 1_500_000);
    assertCue(results.get(1), "Bye", 3_600_000_000L, 100_000);
  }

  @Test
  public void ttmlDecodesParagraphsWithClockAndOffsetTimes() {
    var results = decode("application/ttml+xml", "<tt><body><div begin=\"10s\">"
        + "<p begin=\"00:00:01.500\" end=\"00:00:03:15\">Hello <span>big</span><br/>  world</p>"
        + "<p begin=\"500ms\" dur=\"1m\">Next</p></div></body></tt>");
    // The div begins at 10 s and each paragraph time adds to it, so 1.5 s becomes 11.5 s. The end
    // 00:00:03:15 is 3 s plus 15 frames at TTML's default 30 frames per second, or 3.5 s, giving
    // 13.5 s and a 2_000_000 µs duration.
    assertCue(results.get(0), "Hello big\nworld", 11_500_000, 2_000_000);
    // 500ms after 10 s gives 10_500_000 µs, and dur 1m gives 60_000_000 µs.
    assertCue(results.get(1), "Next", 10_500_000, 60_000_000);
    assertThrows(IllegalArgumentException.class, () -> decode("application/ttml+xml", "<tt><p begin=\"x\"/></tt>"));
  }

  @Test
  public void tx3gReadsTheLengthPrefixedText() {
    String mime = "application/x-quicktime-tx3g";
    // A two-byte length of 3 covers the UTF-8 bytes of "Hé".
    assertCue(decode(mime, List.of(), bytes(0, 3, 'H', 0xC3, 0xA9)).get(0), "Hé", -9223372036854775807L,
        -9223372036854775807L);
  }

  static void assertTwoColourPicture(Cue cue, float position, float line) {
    Bitmap bitmap = cue.bitmap;
    assertArrayEquals(new int[] {WHITE, DARK, WHITE, DARK},
        new int[] {bitmap.getPixel(1, 0), bitmap.getPixel(2, 0), bitmap.getPixel(0, 1), bitmap.getPixel(3, 1)});
    assertArrayEquals(new float[] {position, line}, new float[] {cue.position, cue.line}, 1e-6f);
  }

  @Test
  public void pgsDisplaySetGivesAPlacedBitmapCue() {
    byte[] displaySet = bytes(0x14, 0, 12, 0, 0, 1, 235, 128, 128, 255, 2, 16, 128, 128, 255,
        0x15, 0, 24, 0, 1, 0, 0xC0, 0, 0, 14, 0, 4, 0, 2, 1, 1, 2, 2, 0, 0, 1, 1, 0, 0x82, 2, 0, 0,
        0x17, 0, 1, 0,
        0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, 0x10, 0, 1, 0x80, 0, 0, 1, 0, 1, 0, 0, 0, 100, 0, 200,
        0x80, 0, 0);
    assertTwoColourPicture(cue(decode("application/pgs", List.of(), displaySet).get(0), 0), 100f / 1920, 200f / 1080);
  }

  @Test
  public void dvbDisplaySetGivesACuePerRegion() {
    byte[] displaySet = bytes(0x0F, 0x10, 0, 1, 0, 8, 5, 0, 0, 0, 0, 10, 0, 20,
        0x0F, 0x11, 0, 1, 0, 16, 0, 0, 0, 4, 0, 2, 0x0C, 7, 0, 0, 0, 9, 0, 0, 0, 0,
        0x0F, 0x12, 0, 2, 0, 26, 7, 0, 1, 0x21, 235, 128, 128, 0, 0x11, 0x21, 235, 128, 128, 0,
        2, 0x21, 16, 128, 128, 0, 0x22, 0x21, 16, 128, 128, 0,
        0x0F, 0x13, 0, 3, 0, 1, 0xFF,
        0x0F, 0x13, 0, 1, 0, 18, 0, 9, 0, 0, 7, 0, 4, 0x12, 1, 1, 2, 2, 0, 0, 0x11, 0x11, 0x22, 0,
        0x0F, 0x80, 0, 1, 0, 0);
    var results = decode("application/dvbsubs", List.of(bytes(0, 1, 0, 2)), displaySet);
    assertTwoColourPicture(cue(results.get(0), 0), 10f / 720, 20f / 576);
  }

  void onWorker(Runnable task) throws Exception {
    host.worker.submit(task).get();
  }

  @Test
  public void handlerIsMadeOnceOnTheMainLooperFromTheWorker() throws Exception {
    // Called on the test thread, ensureHandler throws. Called from the worker, it creates the
    // handler once; the second call keeps the same handler, which is bound to the main looper.
    assertThrows(IllegalStateException.class, timer::ensureHandler);
    onWorker(timer::ensureHandler);
    Object handler = timer.handler;
    onWorker(timer::ensureHandler);
    assertSame(handler, timer.handler);
    assertSame(Looper.getMainLooper(), timer.handler.getLooper());
  }

  @Test
  public void sessionCheckStartsSessionsOnlyWhenExpiredAndEnabled() throws Exception {
    // Before initialize, the check fails on the worker with "Not initialized", which reaches the
    // test as the cause of the ExecutionException.
    ExecutionException refused = assertThrows(ExecutionException.class, () -> onWorker(() -> timer.sessions.onSessionCheck(1)));
    assertEquals("Not initialized", refused.getCause().getMessage());
    timer.initialize();
    String identity = host.identity().id;
    // At 3_600_000 ms a new session begins with a new identity, and _sid is set to 3600, that time
    // in seconds.
    onWorker(() -> timer.sessions.onSessionCheck(3_600_000));
    assertNotEquals(identity, host.identity().id);
    assertEquals(3600L, host.tracker.userProperties.get("_sid"));
    onWorker(() -> timer.sessions.onSessionCheck(3_601_000));
    host.sessionState.referrer.set("ads");
    // Three events are logged across these checks, and the third carries the referrer set just
    // before the last check as _ffr.
    onWorker(() -> timer.sessions.onSessionCheck(9_000_000));
    assertEquals(List.of("_s", "_s", "_ssr"), host.tracker.eventNames);
    assertEquals("ads", host.tracker.eventParams.get(2).getString("_ffr"));
    host.enabled = false;
    // With the host disabled, a later check logs nothing more.
    onWorker(() -> timer.sessions.onSessionCheck(20_000_000));
    assertEquals(3, host.tracker.eventNames.size());
  }

  @Test
  public void foregroundCheckStartsAnExpiredSession() throws Exception {
    onWorker(timer.sessions::checkForeground);
    assertEquals(List.of("_s"), host.tracker.eventNames);
  }

  @Test
  public void flagValuesComeFromTheAccessors() {
    // Only the low 32 bits are expected back: (1L << 32) + 7 reads as 7.
    zzpc.d = (1L << 32) + 7;
    zzpc.aa = "a";
    zzre.value = true;
    assertEquals(List.of(7, (int) zzpc.am, "a", true),
        List.of(FACTORY.getValue(), SubtitleDecoderFactory.TYPE_9.getValue(),
            SubtitleDecoderFactory.TYPE_2.getValue(), SubtitleDecoderFactory.TYPE_13.getValue()));
  }

  @Test
  public void consentCodesDecode() {
    ParseState[] states = ParseState.values();
    String[] codes = {"-", "+", "0", "1", "", "01"};
    for (int i = 0; i < codes.length; i++) {
      // "-", "+", "0" and "1" map to the first four ParseState values in order, while the empty
      // string and "01" give UNINITIALIZED.
      assertSame(i < 4 ? states[i] : ParseState.UNINITIALIZED, TypedDelegate.ofChar(codes[i]).target);
    }
  }
}
