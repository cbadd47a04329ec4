/*
 * Reads the Android SDK level once through reflection, so the class still loads where
 * android.os.Build is missing; apiLevel is null there.
 */
package app.version;

public final class VersionInfo {
  public static final Integer apiLevel = readApiLevel();

  private VersionInfo() {}

  private static Integer readApiLevel() {
    try {
      return Class.forName("android.os.Build$VERSION").getField("SDK_INT").getInt(null);
    } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
      return null;
    }
  }
}
