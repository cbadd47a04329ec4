/*
 * A thin wrapper that forwards each call to the InputContentInfo it holds. unwrap hands back that
 * same platform object, typed as Object, for callers that need the platform type.
 */
package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class InputContent {
  private final InputContentInfo info;

  public InputContent(InputContentInfo info) {
    this.info = info;
  }

  public Uri contentUri() {
    return info.getContentUri();
  }

  public ClipDescription getDescription() {
    return info.getDescription();
  }

  public Uri linkUri() {
    return info.getLinkUri();
  }

  public void requestPermission() {
    info.requestPermission();
  }

  public Object unwrap() {
    return info;
  }
}
