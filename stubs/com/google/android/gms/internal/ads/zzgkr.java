// Stand-in for the ad SDK's overlay event (shrunk name): zza() is its code, zzb() its session token.
package com.google.android.gms.internal.ads;

public final class zzgkr {
  private final int code;
  private final String token;

  public zzgkr(int code, String token) {
    this.code = code;
    this.token = token;
  }

  public int zza() {
    return code;
  }

  public String zzb() {
    return token;
  }
}
