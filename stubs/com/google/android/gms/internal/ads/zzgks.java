// Stand-in for the ad SDK's future callback (shrunk name).
package com.google.android.gms.internal.ads;

public interface zzgks {
  void zzb(Object result);

  void zza(Throwable error);
}
