/*
 * Turns PGS display-set bytes into at most one bitmap cue per end segment. parse walks the
 * segments and stores the palette, the object's run-length data and size, and the plane size and
 * position in fields that persist across parse calls. The end segment decodes the run-length data
 * with the palette into ARGB pixels and passes them to bitmapCue. DvbSubtitleDecoder also uses
 * argb and bitmapCue.
 */
package app.pgs;

import android.graphics.Bitmap;

import app.subtitle.SubtitleDecoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediacommon.OutputConsumer;
import mediacore.MediaConstants;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import text.Cue;
import text.MutableCue;

/**
 * Decodes a PGS display set: palette (0x14), object (0x15, run-length coded), presentation
 * (0x16) and end (0x80) segments; other segments are skipped. The end emits the bitmap cue.
 */
public final class PgsSubtitleDecoder implements SubtitleDecoder {
  /**
   * Palette entries by 8-bit id as ARGB. Entries not set in the current display set stay 0, which
   * is transparent.
   */
  private final int[] palette = new int[256];
  /**
   * Collects an object's run-length data across one or more object segments.
   */
  private final ByteArrayOutputStream rle = new ByteArrayOutputStream();
  private int planeWidth;
  private int planeHeight;
  private int objectCount;
  private int x;
  private int y;
  private int width;
  private int height;

  public PgsSubtitleDecoder(int unused) {}

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    int end = offset + length;
    for (int pos = offset; end - pos >= 3; ) {
      int type = data[pos] & 0xFF;
      // Each segment is a type byte and a 16-bit big-endian size, and next is clamped to the input
      // end. A size of 5 at pos 0 makes the next segment start at 8.
      int next = Math.min(end, pos + 3 + u16(data, pos + 1));
      pos += 3;
      if (type == 0x14) {
        // The first 2 bytes are skipped, then each 5-byte entry is id, Y, Cr, Cb and alpha.
        for (int i = pos + 2; i + 5 <= next; i += 5) {
          palette[data[i] & 0xFF] = argb(data[i + 4] & 0xFF, data[i + 1] & 0xFF, data[i + 2] & 0xFF, data[i + 3] & 0xFF);
        }
      } else if (type == 0x15) {
        // Skips 3 bytes, then reads a sequence flag byte whose 0x80 bit marks the object's first
        // segment.
        int start = pos + 4;
        if ((data[pos + 3] & 0x80) != 0) {
          // The first segment of an object gives its data length, width and height.
          width = u16(data, start + 3);
          height = u16(data, start + 5);
          start += 7;
          rle.reset();
        }
        rle.write(data, start, next - start);
      } else if (type == 0x16) {
        // Plane size, object count and the first object's x and y sit at fixed offsets from the
        // segment start.
        planeWidth = u16(data, pos);
        planeHeight = u16(data, pos + 2);
        objectCount = data[pos + 10] & 0xFF;
        if (objectCount > 0) {
          x = u16(data, pos + 15);
          y = u16(data, pos + 17);
        }
      } else if (type == 0x80) {
        List<Cue> cues = new ArrayList<>();
        // An end with no object, or any zero size, emits an empty cue list. That still lets a
        // consumer clear what is shown.
        if (objectCount > 0 && width > 0 && height > 0 && planeWidth > 0 && planeHeight > 0) {
          cues.add(bitmapCue(decodeRle(rle.toByteArray()), width, height, x, y, planeWidth, planeHeight));
        }
        output.accept(new SubtitleResult(cues, MediaConstants.TIME_UNSET, MediaConstants.TIME_UNSET));
        // The palette, run-length data and object count are reset for the next display set. Sizes
        // and position are kept until overwritten.
        Arrays.fill(palette, 0);
        rle.reset();
        objectCount = 0;
      }
      pos = next;
    }
  }

  private int[] decodeRle(byte[] rle) {
    int[] pixels = new int[width * height];
    for (int p = 0, i = 0; p < rle.length && i < pixels.length; ) {
      int code = rle[p++] & 0xFF;
      int run = 1;
      int color = palette[code];
      // Any non-zero code, or a zero code as the last byte, paints one pixel.
      if (code == 0 && p < rle.length) {
        int flags = rle[p++] & 0xFF;
        if (flags == 0) {
          // End of line: move to the next line's start.
          i += (width - i % width) % width;
          continue;
        }
        // When bit 0x40 is clear, the length is 6 bits; when set, it is 14 bits using the next
        // byte. For example, flags 0x41 then 0x2C give 0x12C = 300.
        run = (flags & 0x40) == 0 ? flags & 0x3F : (flags & 0x3F) << 8 | (rle[p++] & 0xFF);
        // When bit 0x80 is clear, the run uses palette entry 0. When set, the next byte picks the
        // entry, so 0x00 0x85 0x07 is 5 pixels of entry 7.
        color = (flags & 0x80) == 0 ? palette[0] : palette[rle[p++] & 0xFF];
      }
      // Runs are cut off at the end of the pixel array; i may run past it, which ends the loop.
      Arrays.fill(pixels, i, Math.min(pixels.length, i + run), color);
      i += run;
    }
    return pixels;
  }

  private static int u16(byte[] data, int pos) {
    // Reads a 16-bit big-endian value, so bytes 0x07 0x80 give 1920.
    return (data[pos] & 0xFF) << 8 | (data[pos + 1] & 0xFF);
  }

  /** An ARGB colour from alpha and BT.601 Y, Cr and Cb. */
  public static int argb(int alpha, int y, int cr, int cb) {
    // These are full-range BT.601 formulas, rounded and clamped to 0 to 255. Y 128 with Cr and Cb
    // 128 gives grey 128, 128, 128.
    int r = clamp(y + 1.402 * (cr - 128));
    int g = clamp(y - 0.34414 * (cb - 128) - 0.71414 * (cr - 128));
    int b = clamp(y + 1.772 * (cb - 128));
    return alpha << 24 | r << 16 | g << 8 | b;
  }

  private static int clamp(double value) {
    return (int) Math.max(0, Math.min(255, Math.round(value)));
  }

  /** A cue showing pixels at (x, y) on a plane of the given size, placed as fractions of it. */
  public static Cue bitmapCue(int[] pixels, int width, int height, int x, int y, int planeWidth, int planeHeight) {
    MutableCue cue = new MutableCue();
    cue.bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    // Position, line and sizes are fractions of the plane, so x 480 on a 1920-wide plane gives
    // 0.25.
    cue.position = (float) x / planeWidth;
    cue.positionAnchor = Cue.ANCHOR_TYPE_START;
    cue.line = (float) y / planeHeight;
    cue.lineType = Cue.LINE_TYPE_FRACTION;
    cue.lineAnchor = Cue.ANCHOR_TYPE_START;
    cue.size = (float) width / planeWidth;
    cue.bitmapHeight = (float) height / planeHeight;
    return cue.build();
  }

  /**
   * Returns 2, as DvbSubtitleDecoder does; the text decoders return 1.
   */
  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }
}
