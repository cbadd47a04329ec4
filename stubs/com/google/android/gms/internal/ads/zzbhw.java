// Stand-in for the ad SDK's media-view scale-type callback (shrunk name).
package com.google.android.gms.internal.ads;

import android.widget.ImageView;

public interface zzbhw {
  void zza(ImageView.ScaleType scaleType);
}
