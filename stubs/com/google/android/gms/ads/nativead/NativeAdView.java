// Stand-in for the ad SDK's native ad view: a FrameLayout whose b is its delegate.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.zzbim;

public class NativeAdView extends FrameLayout {
  public zzbim b;

  public NativeAdView(Context context) {
    super(context);
  }
}
