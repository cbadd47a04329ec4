/*
 * A read-only view of shared content: its clip, source, flags and the wrapped ContentInfo.
 */
package content;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentCompat {
  ClipData getClip();

  int getSource();

  int getFlags();

  ContentInfo getWrapped();
}
