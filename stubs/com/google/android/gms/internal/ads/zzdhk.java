// Stand-in for the ad SDK's ad loader (shrunk name): keeps the result or the error message it gets.
package com.google.android.gms.internal.ads;

import adload.AdLoadResult;

public class zzdhk {
  public AdLoadResult result;
  public String error;

  public void zza(AdLoadResult result) {
    this.result = result;
  }

  public void zzb(String error) {
    this.error = error;
  }
}
