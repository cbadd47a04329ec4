package app.signature;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

/** Gives an installed package's signing signatures. */
public interface SignatureProvider {
  Signature[] getSignatures(PackageManager packageManager, String packageName)
      throws PackageManager.NameNotFoundException;
}
