// Stand-in for the measurement SDK's flag accessors (shrunk name): each flag is a static field with its default.
package com.google.android.gms.internal.measurement;

public final class zzpc {
  public static long d = 100;
  public static long x = 1000;
  public static long W = 500;
  public static long am = 25;
  public static Object aa = "";
  public static Object k = 3600000L;
  public static Object c = 86400000L;
  public static Object a = 10L;

  public static long zzd() { return d; }
  public static long zzx() { return x; }
  public static long zzW() { return W; }
  public static long zzam() { return am; }
  public static Object zzaa() { return aa; }
  public static Object zzk() { return k; }
  public static Object zzc() { return c; }
  public static Object zza() { return a; }
}
