package app.media;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import subtitle.SubtitleResult;
import text.Cue;

@RunWith(RobolectricTestRunner.class)
public class BitmapSubtitleTest {
  static final int WHITE = Color.rgb(235, 235, 235);
  static final int DARK = Color.rgb(16, 16, 16);

  static byte[] bytes(int... values) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int value : values) {
      out.write(value);
    }
    return out.toByteArray();
  }

  static Cue onlyCue(String mime, List<byte[]> init, byte[] data) {
    List<SubtitleResult> results = TextSubtitleTest.decode(mime, init, data);
    assertEquals(1, results.size());
    assertEquals(1, results.get(0).cues.size());
    return (Cue) results.get(0).cues.get(0);
  }

  static void assertTwoColourPicture(Bitmap bitmap) {
    assertEquals(4, bitmap.getWidth());
    assertEquals(2, bitmap.getHeight());
    assertEquals(WHITE, bitmap.getPixel(1, 0));
    assertEquals(DARK, bitmap.getPixel(2, 0));
    assertEquals(DARK, bitmap.getPixel(3, 1));
  }

  @Test
  public void pgsDisplaySetGivesAPlacedBitmapCue() {
    byte[] displaySet = bytes(
        0x14, 0, 12, 0, 0, 1, 235, 128, 128, 255, 2, 16, 128, 128, 255,
        0x15, 0, 24, 0, 1, 0, 0xC0, 0, 0, 14, 0, 4, 0, 2,
        1, 1, 2, 2, 0, 0, 1, 1, 0, 0x82, 2, 0, 0,
        0x17, 0, 1, 0,
        0x16, 0, 19, 0x07, 0x80, 0x04, 0x38, 0x10, 0, 1, 0x80, 0, 0, 1, 0, 1, 0, 0, 0, 100, 0, 200,
        0x80, 0, 0);
    Cue cue = onlyCue("application/pgs", List.of(), displaySet);
    assertTwoColourPicture(cue.bitmap);
    assertEquals(WHITE, cue.bitmap.getPixel(1, 1));
    assertEquals(100f / 1920, cue.position, 1e-6);
    assertEquals(200f / 1080, cue.line, 1e-6);
    assertEquals(4f / 1920, cue.size, 1e-6);
  }

  @Test
  public void dvbDisplaySetGivesACuePerRegion() {
    byte[] displaySet = bytes(
        0x0F, 0x10, 0, 1, 0, 8, 5, 0, 0, 0, 0, 10, 0, 20,
        0x0F, 0x11, 0, 1, 0, 16, 0, 0, 0, 4, 0, 2, 0x0C, 7, 0, 0, 0, 9, 0, 0, 0, 0,
        0x0F, 0x12, 0, 2, 0, 26, 7, 0, 1, 0x21, 235, 128, 128, 0, 0x11, 0x21, 235, 128, 128, 0,
        2, 0x21, 16, 128, 128, 0, 0x22, 0x21, 16, 128, 128, 0,
        0x0F, 0x13, 0, 3, 0, 1, 0xFF,
        0x0F, 0x13, 0, 1, 0, 18, 0, 9, 0, 0, 7, 0, 4, 0x12, 1, 1, 2, 2, 0, 0, 0x11, 0x11, 0x22, 0,
        0x0F, 0x80, 0, 1, 0, 0);
    Cue cue = onlyCue("application/dvbsubs", List.of(bytes(0, 1, 0, 2)), displaySet);
    assertTwoColourPicture(cue.bitmap);
    assertEquals(WHITE, cue.bitmap.getPixel(0, 1));
    assertEquals(10f / 720, cue.position, 1e-6);
    assertEquals(20f / 576, cue.line, 1e-6);
  }
}
