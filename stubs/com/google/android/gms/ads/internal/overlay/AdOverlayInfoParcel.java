// Stand-in for the ad SDK's overlay description (a plain Parcelable carrying the fields the launcher reads).
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import app.client.AdClickListener;
import app.launch.AdConfig;

import com.google.android.gms.internal.ads.zzdgv;

public class AdOverlayInfoParcel implements Parcelable {
  /** The ad's host view: zzj() is the activity it shows in, if any. */
  public interface Host {
    Activity zzj();
  }

  /** The SDK's version info: d tells whether the client jar is used. */
  public static final class Version {
    public boolean d;
  }

  public int A;
  public AdConfig a;
  public AdClickListener b;
  public Object c;
  public Host d;
  public Version C = new Version();
  public Object G;
  public zzdgv K;
  public Object y;

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {}
}
