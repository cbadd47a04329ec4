/*
 * Supplies ThreadLocalRandom for the calling thread, which is meant for use on that thread only.
 */
package app.platform;

import app.random.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class FallbackPlatform extends RandomProvider {
  @Override
  public Random createRandom() {
    return ThreadLocalRandom.current();
  }
}
