// Stand-in for the ad SDK's executors (shrunk name): zzf runs each task at once on the caller's thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class zzcbv {
  public static final Executor zzf = Runnable::run;
}
