package app.random;

import java.util.Random;

public abstract class RandomProvider extends Platform{
  /**
   * Returns the random instance to use.
   */
  public abstract Random createRandom();

  public RandomProvider() {
    // Calls Platform's int constructor, which ignores its argument.
    super(0);
  }
}
