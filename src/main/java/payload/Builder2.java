/*
 * A mutable payload that is its own builder: build returns this same object, so setter calls made
 * after build still change the result.
 */
package payload;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ContentCompat;

public final class Builder2 implements PayloadBuilder, ContentCompat {
  /**
   * Assigned directly, because the builder interface has no setters for these three fields.
   */
  public ClipData clip;
  public int source;
  public int flags;
  public Uri linkUri;
  public Bundle extras;

  @Override
  public void setLinkUri(Uri linkUri) {
    this.linkUri = linkUri;
  }

  @Override
  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public ContentCompat build() {
    return this;
  }

  @Override
  public ClipData getClip() {
    return clip;
  }

  @Override
  public int getSource() {
    return source;
  }

  @Override
  public int getFlags() {
    return flags;
  }

  @Override
  public ContentInfo getWrapped() {
    // With no platform ContentInfo, Session.perform hands this payload back untouched.
    return null;
  }
}
