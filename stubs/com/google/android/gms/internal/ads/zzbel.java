// Stand-in for the ad SDK's flag type (shrunk name): a flag with its current value.
package com.google.android.gms.internal.ads;

public final class zzbel<T> {
  public T value;

  public zzbel(T value) {
    this.value = value;
  }
}
