// Stand-in for a support-library class (shrunk name): a backend request (b URL, c body, d API key) and O(Bundle), which sets a bundle's class loader.
package android.support.v4.media.session;

import android.os.Bundle;

public final class t_2 {
  public Object b;
  public Object c;
  public Object d;

  public t_2(Object url, Object body, Object apiKey) {
    this.b = url;
    this.c = body;
    this.d = apiKey;
  }

  public static void O(Bundle bundle) {
    if (bundle != null) {
      bundle.setClassLoader(t_2.class.getClassLoader());
    }
  }
}
