package app.platform;

import app.random.RandomProvider;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** API level 34 and up, or no Android at all: the JDK's ThreadLocalRandom. */
public final class FallbackPlatform extends RandomProvider {
  @Override
  public Random createRandom() {
    return ThreadLocalRandom.current();
  }
}
