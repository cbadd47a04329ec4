package app.media;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;

import app.format.Format;
import app.subtitle.SubtitleDecoder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitle.SubtitleResult;
import text.Cue;

@RunWith(RobolectricTestRunner.class)
public class TextSubtitleTest {
  static final SubtitleDecoderFactory FACTORY = SubtitleDecoderFactory.TYPE_0;

  static List<SubtitleResult> decode(String mime, List<byte[]> init, byte[] data) {
    List<SubtitleResult> results = new ArrayList<>();
    SubtitleDecoder decoder = FACTORY.create(new Format(mime, init));
    decoder.parse(data, 0, data.length, null, result -> results.add((SubtitleResult) result));
    return results;
  }

  static List<SubtitleResult> decode(String mime, String text) {
    return decode(mime, List.of(), text.getBytes(UTF_8));
  }

  static void assertCue(SubtitleResult result, String text, long startUs, long durationUs) {
    assertEquals(text, ((Cue) result.cues.get(0)).text.toString());
    assertEquals(startUs, result.startTimeUs);
    assertEquals(durationUs, result.durationUs);
  }

  @Test
  public void factorySupportsEightTypesWithTheirReplacementBehaviour() {
    String[] merged = {"text/vtt", "text/x-ssa", "application/x-subrip", "application/ttml+xml"};
    String[] replaced = {"application/dvbsubs", "application/pgs", "application/x-mp4-vtt",
        "application/x-quicktime-tx3g"};
    for (String mime : merged) {
      Format format = new Format(mime, List.of());
      assertTrue(FACTORY.supportsFormat(format));
      assertEquals(1, FACTORY.getCueReplacementBehavior(format));
      assertEquals(1, FACTORY.create(format).getCueReplacementBehavior());
    }
    for (String mime : replaced) {
      Format format = new Format(mime, List.of());
      assertTrue(FACTORY.supportsFormat(format));
      assertEquals(2, FACTORY.getCueReplacementBehavior(format));
      assertEquals(2, FACTORY.create(format).getCueReplacementBehavior());
    }
    Format other = new Format("text/plain", null);
    assertFalse(FACTORY.supportsFormat(other));
    assertEquals("Unsupported MIME type: text/plain",
        assertThrows(IllegalArgumentException.class, () -> FACTORY.create(other)).getMessage());
    assertThrows(IllegalArgumentException.class, () -> FACTORY.getCueReplacementBehavior(other));
  }

  static void box(ByteArrayOutputStream out, String type, byte[] payload) {
    out.writeBytes(ByteBuffer.allocate(8).putInt(payload.length + 8).put(type.getBytes(UTF_8)).array());
    out.writeBytes(payload);
  }

  @Test
  public void mp4VttReadsCueBoxesAndSkipsOthers() {
    ByteArrayOutputStream cue = new ByteArrayOutputStream();
    box(cue, "sttg", "align:start".getBytes(UTF_8));
    box(cue, "payl", "<b>Hi</b> &amp; bye".getBytes(UTF_8));
    ByteArrayOutputStream sample = new ByteArrayOutputStream();
    box(sample, "vttc", cue.toByteArray());
    box(sample, "vtte", new byte[0]);
    box(sample, "vttc", new byte[0]);
    List<SubtitleResult> results = decode("application/x-mp4-vtt", List.of(), sample.toByteArray());

    assertEquals(1, results.size());
    assertEquals(2, results.get(0).cues.size());
    Cue first = (Cue) results.get(0).cues.get(0);
    assertEquals("Hi & bye", first.text.toString());
    assertEquals(Layout.Alignment.ALIGN_NORMAL, first.textAlignment);
    assertEquals(0.0f, first.position, 0);
    assertEquals(Typeface.BOLD, ((Spanned) first.text).getSpans(0, 2, StyleSpan.class)[0].getStyle());
    assertEquals("", ((Cue) results.get(0).cues.get(1)).text.toString());
    assertEquals(-9223372036854775807L, results.get(0).startTimeUs);
    assertThrows(IllegalArgumentException.class,
        () -> decode("application/x-mp4-vtt", List.of(), new byte[] {0, 0, 0, 8}));
  }

  @Test
  public void webVttDecodesCuesWithTimingSettingsAndTags() {
    List<SubtitleResult> results = decode("text/vtt", "WEBVTT\n\nNOTE a comment\n\n"
        + "one\n00:01.000 --> 00:02.500 line:10% position:20% size:50% align:bogus\n<i>First</i>\n\n"
        + "01:00:00.000 --> 01:00:01.000\nSecond <v Bob>line</v>\nthird &lt;x&gt;\n");
    assertEquals(2, results.size());
    assertCue(results.get(0), "First", 1_000_000, 1_500_000);
    Cue first = (Cue) results.get(0).cues.get(0);
    assertEquals(0.1f, first.line, 1e-6);
    assertEquals(Cue.LINE_TYPE_FRACTION, first.lineType);
    assertEquals(0.2f, first.position, 1e-6);
    assertEquals(0.4f, first.size, 1e-6);
    assertEquals(Layout.Alignment.ALIGN_CENTER, first.textAlignment);
    assertEquals(Typeface.ITALIC, ((Spanned) first.text).getSpans(0, 5, StyleSpan.class)[0].getStyle());
    assertCue(results.get(1), "Second line\nthird <x>", 3_600_000_000L, 1_000_000);
    assertThrows(IllegalArgumentException.class, () -> decode("text/vtt", "NOT VTT\n"));
  }

  @Test
  public void subripDecodesNumberedCuesAndSkipsBadOnes() {
    List<SubtitleResult> results = decode("application/x-subrip",
        "1\n00:00:01,000 --> 00:00:02,000\n{\\an8}<b>Hello</b>\nworld\n\n"
        + "x\n00:00:03,000 --> 00:00:04,000\nskipped\n\n"
        + "3\n01:02:03,004 --> 01:02:04,000\nLast\n");
    assertEquals(2, results.size());
    assertCue(results.get(0), "Hello\nworld", 1_000_000, 1_000_000);
    assertCue(results.get(1), "Last", 3_723_004_000L, 996_000);
  }

  @Test
  public void ssaSplitsDialogueByTheHeadersFormat() {
    String header = "[Script Info]\nTitle: t\n\n[V4+ Styles]\nFormat: Name, Fontsize\nStyle: Default,20\n\n"
        + "[Events]\nFormat: Layer, Start, End, Style, Text\n";
    byte[] sample = ("Dialogue: 0,0:00:01.50,0:00:03.00,Default,{\\b1}Hi, there\\Nyou\n"
        + "Comment: 0,0:00:04.00,0:00:05.00,Default,not shown\n"
        + "Dialogue: 0,1:00:00.00,1:00:00.10,Default,Bye\n").getBytes(UTF_8);
    List<SubtitleResult> results = decode("text/x-ssa", List.of(header.getBytes(UTF_8)), sample);
    assertEquals(2, results.size());
    assertCue(results.get(0), "Hi, there\nyou", 1_500_000, 1_500_000);
    assertCue(results.get(1), "Bye", 3_600_000_000L, 100_000);
    assertTrue(decode("text/x-ssa", List.of(), sample).isEmpty());
  }

  @Test
  public void ttmlDecodesParagraphsWithClockAndOffsetTimes() {
    List<SubtitleResult> results = decode("application/ttml+xml",
        "<tt xmlns=\"http://www.w3.org/ns/ttml\"><body><div begin=\"10s\">"
        + "<p begin=\"00:00:01.500\" end=\"00:00:03:15\">Hello <span>big</span><br/>  world</p>"
        + "<p begin=\"500ms\" dur=\"1m\">Next</p></div></body></tt>");
    assertEquals(2, results.size());
    assertCue(results.get(0), "Hello big\nworld", 11_500_000, 2_000_000);
    assertCue(results.get(1), "Next", 10_500_000, 60_000_000);
    assertThrows(IllegalArgumentException.class,
        () -> decode("application/ttml+xml", "<tt><body><p begin=\"soon\">x</p></body></tt>"));
  }

  @Test
  public void tx3gReadsTheLengthPrefixedText() {
    byte[] text = "Hé".getBytes(UTF_8);
    byte[] sample = ByteBuffer.allocate(text.length + 2).putShort((short) text.length).put(text).array();
    List<SubtitleResult> results = decode("application/x-quicktime-tx3g", List.of(), sample);
    assertCue(results.get(0), "Hé", -9223372036854775807L, -9223372036854775807L);
    assertTrue(decode("application/x-quicktime-tx3g", List.of(), new byte[2]).get(0).cues.isEmpty());
    assertThrows(IllegalArgumentException.class,
        () -> decode("application/x-quicktime-tx3g", List.of(), new byte[] {0, 9, 65}));
  }
}
