// Stand-in for the Play services credential provider (a sign-in service): its lambda hands a result to the callback.
package androidx.credentials.playservices;

import signin.ResultCallback;

public final class CredentialProviderPlayServicesImpl {
  public static void $r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8(ResultCallback callback, Object result) {
    callback.onResult(result);
  }
}
