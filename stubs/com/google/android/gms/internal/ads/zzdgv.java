// Stand-in for the ad SDK's ad event listener (shrunk name): counts the clicks it is told of.
package com.google.android.gms.internal.ads;

public class zzdgv {
  public int clicks;

  public void zzdz() {
    clicks++;
  }
}
