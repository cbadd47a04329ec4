/*
 * Parses DVB subtitle segments into page, region, CLUT and object state held in SparseArrays keyed
 * by id, and that state persists across parse calls. parse reads each segment header with Bits and
 * skips segments for other page ids. On an end-of-display-set segment, regionCues paints each
 * region on the page: paint walks an object's pixel data, run decodes each run, and
 * PgsSubtitleDecoder.bitmapCue turns the pixels into a cue placed relative to the display size.
 */
package app.dvb;

import android.util.SparseArray;

import app.pgs.PgsSubtitleDecoder;
import app.subtitle.SubtitleDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediacommon.OutputConsumer;
import mediacore.MediaConstants;
import subtitle.SubtitleOptions;
import subtitle.SubtitleResult;
import text.Cue;

/**
 * Decodes DVB subtitles (ETSI EN 300 743). The initialization data holds the composition and
 * ancillary page ids. Page, region, CLUT, object and display segments build the page; the end of
 * a display set emits a bitmap cue per region. CLUT entries that no segment defines are
 * transparent.
 */
public final class DvbSubtitleDecoder implements SubtitleDecoder {
  /**
   * Settings from one region composition segment. Depth values 1, 2 and 3 select the CLUT's 2-, 4-
   * and 8-bit tables through depth - 1. Each objects entry is {object id, x, y} within the region.
   */
  private static final class Region {
    int width;
    int height;
    int depth;
    int clutId;
    int fillCode;
    boolean fill;
    final List<int[]> objects = new ArrayList<>();
  }

  /**
   * Reads bits most significant first. pos and end count bits, not bytes, and read does not
   * compare pos with end, so callers check end - pos themselves.
   */
  private static final class Bits {
    final byte[] data;
    int pos;
    final int end;

    Bits(byte[] data, int offset, int length) {
      this.data = data;
      this.pos = offset * 8;
      this.end = (offset + length) * 8;
    }

    /**
     * Example: over the byte 0xA5, read(4) gives 0xA and the next read(4) gives 0x5.
     */
    int read(int count) {
      int value = 0;
      for (int i = 0; i < count; i++, pos++) {
        value = value << 1 | (data[pos >> 3] >> (7 - (pos & 7)) & 1);
      }
      return value;
    }
  }

  private final int compositionPage;
  private final int ancillaryPage;
  /**
   * These defaults apply until a display definition segment sets the size. Cue positions are
   * fractions of this size.
   */
  private int displayWidth = 720;
  private int displayHeight = 576;
  /** The page's regions: id to {x, y}. */
  private final SparseArray<int[]> page = new SparseArray<>();
  /**
   * Region definitions by id. A later region segment with the same id replaces the whole
   * definition, object list included.
   */
  private final SparseArray<Region> regions = new SparseArray<>();
  /** Each CLUT's 2-, 4- and 8-bit tables. */
  private final SparseArray<int[][]> cluts = new SparseArray<>();
  /** Each object's top and bottom field data. */
  private final SparseArray<byte[][]> objects = new SparseArray<>();

  public DvbSubtitleDecoder(List<byte[]> initializationData) {
    // The first four bytes of the initialization data hold the composition page id and then the
    // ancillary page id, 16 bits each.
    Bits ids = new Bits(initializationData.get(0), 0, 4);
    compositionPage = ids.read(16);
    ancillaryPage = ids.read(16);
  }

  @Override
  public void parse(byte[] data, int offset, int length, SubtitleOptions options, OutputConsumer output) {
    Bits in = new Bits(data, offset, length);
    // Each segment header is 6 bytes (48 bits): the sync byte 0x0F, the type, the page id and the
    // size. A missing sync byte ends the parse, and that byte has already been consumed.
    while (in.end - in.pos >= 48 && in.read(8) == 0x0F) {
      int type = in.read(8);
      int pageId = in.read(16);
      int size = in.read(16);
      // next is clamped to the input end. Setting pos to next after every branch skips unread
      // fields and undoes any reads past a short segment.
      int next = Math.min(in.end, in.pos + size * 8);
      boolean composition = pageId == compositionPage;
      if (type == 0x10 && composition) {
        // Skips the page time-out byte and the version/state byte. Each following 6-byte entry
        // holds a region id byte, a reserved byte, then x and y.
        in.read(16);
        page.clear();
        while (in.pos < next) {
          int id = in.read(16) >> 8;
          page.put(id, new int[] {in.read(16), in.read(16)});
        }
      } else if (type == 0x11 && composition) {
        Region region = new Region();
        int id = in.read(8);
        // Bit 0x08 of this byte is the fill flag.
        region.fill = (in.read(8) & 0x08) != 0;
        region.width = in.read(16);
        region.height = in.read(16);
        // Bits 4 to 2 of this byte give the depth.
        region.depth = in.read(8) >> 2 & 7;
        region.clutId = in.read(8);
        // These are the region's 8-, 4- and 2-bit fill codes. Index 3 - depth picks the one that
        // matches the region, so depth 2 picks the 4-bit code.
        int[] codes = {in.read(8), in.read(4), in.read(4) >> 2};
        region.fillCode = codes[3 - region.depth];
        while (in.pos < next) {
          // The fields are the object id, a 2-bit type plus 2 further bits, a 12-bit x followed by
          // 4 skipped bits, and a 12-bit y.
          int[] object = {in.read(16), in.read(4) >> 2, in.read(16) >> 4, in.read(12)};
          // Types 1 and 2 carry 16 more bits, which are skipped.
          if (object[1] == 1 || object[1] == 2) {
            in.read(16);
          }
          region.objects.add(new int[] {object[0], object[2], object[3]});
        }
        regions.put(id, region);
      } else if (type == 0x12 && (composition || pageId == ancillaryPage)) {
        // The CLUT id is the high byte; the low byte is dropped.
        int id = in.read(16) >> 8;
        // get only returns the default without storing it, so the next line puts it. An existing
        // CLUT is updated entry by entry rather than replaced.
        int[][] clut = cluts.get(id, emptyClut());
        cluts.put(id, clut);
        while (in.pos < next) {
          int entry = in.read(8);
          int flags = in.read(8);
          // Flag bit 0 selects full 8-bit Y, Cr, Cb and T values. Otherwise 6, 4, 4 and 2 bits are
          // shifted up to 8 bits, so a 6-bit Y of 63 becomes 252.
          boolean full = (flags & 1) != 0;
          int y = full ? in.read(8) : in.read(6) << 2;
          int cr = full ? in.read(8) : in.read(4) << 4;
          int cb = full ? in.read(8) : in.read(4) << 4;
          int t = full ? in.read(8) : in.read(2) << 6;
          // A Y of 0 makes the entry fully transparent. Alpha is 255 - t, so t = 0 gives an opaque
          // colour.
          int color = y == 0 ? 0 : PgsSubtitleDecoder.argb(255 - t, y, cr, cb);
          for (int table = 0; table < 3; table++) {
            // Flag bits 0x80, 0x40 and 0x20 write the entry into the 2-, 4- and 8-bit tables. The
            // mask wraps the entry id to the table size, so entry 0x13 lands at index 3 of the
            // 16-entry table.
            if ((flags & 0x80 >> table) != 0) {
              clut[table][entry & (clut[table].length - 1)] = color;
            }
          }
        }
      } else if (type == 0x13 && (composition || pageId == ancillaryPage)) {
        int id = in.read(16);
        // Only coding method 0 is stored. Other methods leave any earlier data for this id in
        // place.
        if ((in.read(8) >> 2 & 3) == 0) {
          int top = in.read(16);
          int bottom = in.read(16);
          // The field data starts on the byte after the two lengths. A bottom length of 0 reuses
          // the top field for both fields.
          int start = in.pos / 8;
          byte[] topField = Arrays.copyOfRange(data, start, start + top);
          objects.put(id, new byte[][] {topField,
              bottom == 0 ? topField : Arrays.copyOfRange(data, start + top, start + top + bottom)});
        }
      } else if (type == 0x14 && composition) {
        in.read(8);
        // Width and height are stored minus one, so a stored 719 gives 720.
        displayWidth = in.read(16) + 1;
        displayHeight = in.read(16) + 1;
      } else if (type == 0x80 && composition) {
        // Emits every page region as a cue with unset start and duration. The page, regions, CLUTs
        // and objects are kept for later display sets.
        output.accept(new SubtitleResult(regionCues(), MediaConstants.TIME_UNSET, MediaConstants.TIME_UNSET));
      }
      in.pos = next;
    }
  }

  /**
   * All entries are zero, so every colour is transparent until a CLUT segment sets it. Each call
   * builds new arrays, so callers never share one.
   */
  private static int[][] emptyClut() {
    return new int[][] {new int[4], new int[16], new int[256]};
  }

  private List<Cue> regionCues() {
    List<Cue> cues = new ArrayList<>();
    // Page entries are visited in the SparseArray's ascending key order. Ids with no region
    // definition produce no cue.
    for (int i = 0; i < page.size(); i++) {
      Region region = regions.get(page.keyAt(i));
      if (region == null) {
        continue;
      }
      // depth - 1 picks the 2-, 4- or 8-bit table. An unknown CLUT id gives an all-transparent
      // table.
      int[] table = cluts.get(region.clutId, emptyClut())[region.depth - 1];
      int[] pixels = new int[region.width * region.height];
      if (region.fill) {
        Arrays.fill(pixels, table[region.fillCode & (table.length - 1)]);
      }
      for (int[] object : region.objects) {
        byte[][] fields = objects.get(object[0]);
        // Field 0 is painted from line y and field 1 from y + 1, and each steps two lines at a
        // time, so they interleave. Object ids with no stored data are skipped.
        for (int field = 0; fields != null && field < 2; field++) {
          paint(fields[field], region, table, pixels, object[1], object[2] + field);
        }
      }
      // The region's position comes from the latest page composition segment.
      int[] at = page.valueAt(i);
      cues.add(PgsSubtitleDecoder.bitmapCue(pixels, region.width, region.height, at[0], at[1],
          displayWidth, displayHeight));
    }
    return cues;
  }

  /** Paints one field's pixel data blocks; its lines are every other line from line. */
  private static void paint(byte[] field, Region region, int[] table, int[] pixels, int x, int line) {
    Bits in = new Bits(field, 0, field.length);
    // This is 2, 4 or 8 bits per pixel for depth 1, 2 or 3.
    int regionBits = 2 << (region.depth - 1);
    // These are the default map tables: 2-bit to 4-bit, 2-bit to 8-bit, and 4-bit to 8-bit, where
    // map48 turns code 3 into 0x33. They are local, so a map definition lasts only for this field.
    int[] map24 = {0, 7, 8, 15};
    int[] map28 = {0, 0x77, 0x88, 0xFF};
    int[] map48 = new int[16];
    for (int i = 0; i < 16; i++) {
      map48[i] = i * 0x11;
    }
    int column = x;
    while (in.end - in.pos >= 8) {
      int type = in.read(8);
      // 0xF0 ends a line: the column returns to the object's x and the line moves down two, to
      // this field's next line.
      if (type == 0xF0) {
        column = x;
        line += 2;
      } else if (type >= 0x20 && type <= 0x22) {
        int[] map = type == 0x20 ? map24 : type == 0x21 ? map28 : map48;
        for (int i = 0; i < map.length; i++) {
          map[i] = in.read(type == 0x20 ? 4 : 8);
        }
      } else if (type >= 0x10 && type <= 0x12) {
        int bits = 2 << (type - 0x10);
        // Codes as deep as the region or deeper index the table directly, masked to its size.
        // Shallower codes are mapped up first: a 2-bit string in an 8-bit region uses map28, so
        // code 2 becomes 0x88.
        int[] map = bits >= regionBits ? null : bits == 4 ? map48 : regionBits == 4 ? map24 : map28;
        for (int[] run; (run = run(in, bits)) != null; ) {
          int color = table[(map == null ? run[1] : map[run[1]]) & (table.length - 1)];
          for (int i = 0; i < run[0]; i++, column++) {
            // Pixels beyond the region's width or height are dropped, but the column still
            // advances.
            if (column < region.width && line < region.height) {
              pixels[line * region.width + column] = color;
            }
          }
        }
        // A pixel string ends byte-aligned, so pos is rounded up to the next multiple of 8.
        in.pos = (in.pos + 7) & ~7;
      } else {
        // Any other data type stops painting this field.
        return;
      }
    }
  }

  /** The next run of a 2-, 4- or 8-bit pixel code string as {length, code}; null at its end. */
  private static int[] run(Bits in, int bits) {
    // A non-zero code is a single pixel of that code. A zero code starts an escape whose layout
    // depends on bits.
    int code = in.read(bits);
    if (code != 0) {
      return new int[] {1, code};
    }
    // In 8-bit strings, a flag bit is followed by a 7-bit length and, when flagged, an 8-bit code.
    // Unflagged, the run uses code 0, and a length of 0 ends the string; flagged bits 1, 5, 7 give
    // {5, 7}.
    if (bits == 8) {
      boolean coded = in.read(1) == 1;
      int length = in.read(7);
      return coded ? new int[] {length, in.read(8)} : length == 0 ? null : new int[] {length, 0};
    }
    // In 4-bit strings, a 0 followed by a 3-bit length L gives L + 2 pixels of code 0. L = 0 ends
    // the string.
    if (bits == 4) {
      if (in.read(1) == 0) {
        int length = in.read(3);
        return length == 0 ? null : new int[] {length + 2, 0};
      }
      // The bits 10, then a 2-bit length and a 4-bit code, give 4 to 7 pixels. Array initializers
      // evaluate left to right, so the length is read before the code, in stream order.
      if (in.read(1) == 0) {
        return new int[] {4 + in.read(2), in.read(4)};
      }
      // The bits 11, then 2 bits, give one or two pixels of code 0, or a 4-bit length plus 9 or an
      // 8-bit length plus 25. Each longer run is followed by its 4-bit code.
      switch (in.read(2)) {
        case 0: return new int[] {1, 0};
        case 1: return new int[] {2, 0};
        case 2: return new int[] {9 + in.read(4), in.read(4)};
        default: return new int[] {25 + in.read(8), in.read(4)};
      }
    }
    // In 2-bit strings, a 1 followed by a 3-bit length plus 3 and a 2-bit code gives 3 to 10
    // pixels.
    if (in.read(1) == 1) {
      return new int[] {3 + in.read(3), in.read(2)};
    }
    // The bits 01 mean a single pixel of code 0.
    if (in.read(1) == 1) {
      return new int[] {1, 0};
    }
    // The bits 00, then 2 bits, end the string, give two pixels of code 0, or give a 4-bit length
    // plus 12 or an 8-bit length plus 29 followed by a 2-bit code.
    switch (in.read(2)) {
      case 0: return null;
      case 1: return new int[] {2, 0};
      case 2: return new int[] {12 + in.read(4), in.read(2)};
      default: return new int[] {29 + in.read(8), in.read(2)};
    }
  }

  /**
   * Returns 2, as PgsSubtitleDecoder does; the WebVTT, SubRip and SSA parsers return 1.
   */
  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }
}
