package content;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content handed to a view: its clip, source and flags, and the platform's ContentInfo if any. */
public interface ContentCompat {
  ClipData getClip();

  int getSource();

  int getFlags();

  ContentInfo getWrapped();
}
