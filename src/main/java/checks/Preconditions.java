/*
 * Checks an argument by delegating to Assertions.checkCondition, with the message first.
 */
package checks;

import mediacommon.Assertions;

public final class Preconditions {
  private Preconditions() {}

  public static void checkArgument(String message, boolean condition) {
    Assertions.checkCondition(message, condition);
  }
}
