/*
 * Fetches a package's signatures and throws NameNotFoundException when the package is unknown.
 */
package app.signature;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public interface SignatureProvider {
  Signature[] getSignatures(PackageManager packageManager, String packageName)
      throws PackageManager.NameNotFoundException;
}
