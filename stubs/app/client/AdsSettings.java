// Stand-in for the ad SDK's settings: flagReader gives a flag's current value.
package app.client;

import com.google.android.gms.internal.ads.zzbel;

public final class AdsSettings {
  public static final class FlagReader {
    public Object zzd(zzbel<?> flag) {
      return flag.value;
    }
  }

  public static final AdsSettings instance = new AdsSettings();

  public final FlagReader flagReader = new FlagReader();
}
