// Stand-in for the ad SDK's native ad view delegate (shrunk name): keeps the scale type it is given.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import wrap.ObjectWrapper;

public class zzbim {
  public ObjectWrapper scaleType;

  public void zzdG(ObjectWrapper scaleType) throws RemoteException {
    this.scaleType = scaleType;
  }
}
