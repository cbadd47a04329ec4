// Stand-in for the ad SDK's flag list (shrunk name): the two flags read here, off by default.
package com.google.android.gms.internal.ads;

public final class zzbeu {
  public static final zzbel<Boolean> zzof = new zzbel<>(false);
  public static final zzbel<Boolean> zzmy = new zzbel<>(false);
}
