/*
 * The builder steps for a content payload: set the link URI and extras, then build.
 */
package payload;

import android.net.Uri;
import android.os.Bundle;

import content.ContentCompat;

public interface PayloadBuilder {
  void setLinkUri(Uri linkUri);

  void setExtras(Bundle extras);

  ContentCompat build();
}
