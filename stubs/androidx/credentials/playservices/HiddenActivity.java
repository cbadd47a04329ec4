// Stand-in for the Play services credential provider's hidden activity: c is its shared state, unset here.
package androidx.credentials.playservices;

public final class HiddenActivity {
  public static Object c;
}
