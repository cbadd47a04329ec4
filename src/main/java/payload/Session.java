package payload;

import android.view.ContentInfo;
import android.view.View;

import app.dispatch.TypedDelegate;

import content.ContentCompat;

public final class Session {
  private Session() {}

  /**
   * Hands the payload to the view's content receiver; returns what it left, or null when it took
   * everything. A payload without a platform ContentInfo is left whole.
   */
  public static ContentCompat perform(View view, ContentCompat payload) {
    ContentInfo content = payload.getWrapped();
    if (content == null) {
      return payload;
    }
    ContentInfo remaining = view.performReceiveContent(content);
    // Identity check: getting the very same ContentInfo back means nothing was taken, so the
    // original payload is returned, not a new TypedDelegate.
    return remaining == null ? null : remaining == content ? payload : new TypedDelegate(remaining);
  }
}
