/*
 * Adapts the platform ContentInfo.Builder to PayloadBuilder. The constructor and setters pass
 * straight through to it. build wraps the finished ContentInfo in a TypedDelegate and returns it
 * as ContentCompat.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.dispatch.TypedDelegate;

import content.ContentCompat;
import payload.PayloadBuilder;

public final class Builder implements PayloadBuilder {
  private final ContentInfo.Builder builder;

  public Builder(ClipData clip, int source) {
    builder = new ContentInfo.Builder(clip, source);
  }

  @Override
  public void setLinkUri(Uri linkUri) {
    builder.setLinkUri(linkUri);
  }

  @Override
  public void setExtras(Bundle extras) {
    builder.setExtras(extras);
  }

  @Override
  public ContentCompat build() {
    return new TypedDelegate(builder.build());
  }
}
