/*
 * Chooses one shared RandomProvider once, when the class is first initialised, based on the
 * reported API level.
 */
package app.random;

import app.platform.FallbackPlatform;
import app.version.VersionInfo;

public abstract class Platform {
  public static final RandomProvider impl;

  // Picks the implementation from the reported API level.
  static {
    Integer apiLevel = VersionInfo.apiLevel;

    // A null level counts as new. For example, 33 selects LegacyPlatform, while 34 or null selects
    // FallbackPlatform.
    impl = (apiLevel == null || apiLevel.intValue() >= 34) ? new FallbackPlatform() : new LegacyPlatform();
  }

  public Platform() {}

  public Platform(int i) {}
}
