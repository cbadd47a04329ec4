/*
 * Translates numeric transfer and primaries codes into MediaFormat COLOR_TRANSFER_* and
 * COLOR_STANDARD_* constants, returning -1 for any code not listed.
 */
package mediacore;

import android.media.MediaFormat;

public final class ColorInfo {
  private ColorInfo() {}

  public static int transferFromIso(int isoTransfer) {
    switch (isoTransfer) {
      case 1:
      case 6:
      case 7: return MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
      case 8: return MediaFormat.COLOR_TRANSFER_LINEAR;
      case 16: return MediaFormat.COLOR_TRANSFER_ST2084;
      case 18: return MediaFormat.COLOR_TRANSFER_HLG;
      // Unlisted codes, such as 2, fall through to -1, which matches none of the constants
      // returned above.
      default: return -1;
    }
  }

  public static int colorSpaceFromIso(int isoColorPrimaries) {
    switch (isoColorPrimaries) {
      case 1: return MediaFormat.COLOR_STANDARD_BT709;
      case 4:
      case 5:
      case 6:
      case 7: return MediaFormat.COLOR_STANDARD_BT601_PAL;
      case 9: return MediaFormat.COLOR_STANDARD_BT2020;
      default: return -1;
    }
  }
}
