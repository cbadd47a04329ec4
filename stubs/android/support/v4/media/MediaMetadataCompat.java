// Stand-in for the support library's MediaMetadataCompat: a holds the metadata, d gives each key's type (0 long, 1 text, 2 bitmap).
package android.support.v4.media;

import android.os.Bundle;

import collection.ArrayMap;

public final class MediaMetadataCompat {
  /**
   * Key subset; the support library also types WRITER, RATING and more.
   */
  public static final ArrayMap<String, Integer> d = new ArrayMap<>();

  static {
    for (String key : new String[] {"TITLE", "ARTIST", "ALBUM", "DISPLAY_TITLE", "MEDIA_ID"}) {
      d.put("android.media.metadata." + key, 1);
    }
    for (String key : new String[] {"DURATION", "YEAR", "TRACK_NUMBER"}) {
      d.put("android.media.metadata." + key, 0);
    }
    for (String key : new String[] {"ART", "ALBUM_ART", "DISPLAY_ICON"}) {
      d.put("android.media.metadata." + key, 2);
    }
  }

  public final Bundle a;

  public MediaMetadataCompat(Bundle bundle) {
    this.a = new Bundle(bundle);
  }
}
