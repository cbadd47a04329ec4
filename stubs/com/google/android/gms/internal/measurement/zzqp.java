// Stand-in for one of the measurement SDK's flag accessors (shrunk name): the flag's value is a static field, set to its default.
package com.google.android.gms.internal.measurement;

public final class zzqp {
  public static boolean value;

  public static boolean zzc() { return value; }
}
