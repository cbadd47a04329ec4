/*
 * Returns the Random held by one static RANDOMS instance shared by every LegacyPlatform, cast from
 * its get result.
 */
package app.random;

import java.util.Random;

public final class LegacyPlatform extends RandomProvider {
  private static final ThreadLocalRandomKind RANDOMS = new ThreadLocalRandomKind(0);

  @Override
  public Random createRandom() {
    return (Random) RANDOMS.get();
  }
}
