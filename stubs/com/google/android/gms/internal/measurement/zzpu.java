// Stand-in for a measurement SDK flag accessor (shrunk name): value is the flag, default off.
package com.google.android.gms.internal.measurement;

public final class zzpu {
  public static boolean value;

  public static boolean zzb() { return value; }
}
