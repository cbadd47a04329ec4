package app.random;

import java.util.Random;

public final class ThreadLocalRandomKind extends ThreadLocal {

  public final int kind;

  public ThreadLocalRandomKind(int kind) {
    this.kind = kind;
  }

  // 0 gives a new Random, 1 gives zero, anything else gives false.
  @Override
  public final Object initialValue() {

    switch (kind) {
      case 0:
        return new Random();

      case 1:
        // Autoboxed to a Long, so callers must cast the value to Long, not Integer.
        return 0L;

      default:
        return Boolean.FALSE;
    }
  }


}
