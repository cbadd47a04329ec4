// Stand-in for the ad SDK's overlay event listener (shrunk name).
package com.google.android.gms.internal.ads;

public interface zzguf {
  void zza(zzgkr event);
}
