/*
 * Creates instances without running any constructor by calling sun.misc.Unsafe.allocateInstance
 * through reflection. The reflective lookup happens once, when the shared instance is built.
 * allocate throws UnsupportedOperationException when the lookup failed.
 */
package creation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class Allocator {
  public static final Allocator instance = new Allocator();

  private final Object unsafe;
  private final Method allocateInstance;

  private Allocator() {
    Object theUnsafe = null;
    Method allocate = null;
    try {
      Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
      Field field = unsafeClass.getDeclaredField("theUnsafe");
      // theUnsafe is a private static field, so access must be forced before reading it.
      field.setAccessible(true);
      theUnsafe = field.get(null);
      allocate = unsafeClass.getMethod("allocateInstance", Class.class);
    } catch (ReflectiveOperationException | RuntimeException e) {
      // Left null: allocate then refuses every class.
    }
    this.unsafe = theUnsafe;
    this.allocateInstance = allocate;
  }

  public Object allocate(Class<?> type) throws Exception {
    if (allocateInstance == null) {
      throw new UnsupportedOperationException("Cannot allocate " + type);
    }
    // The new object's fields hold their default zero or null values; a failure inside the call
    // arrives wrapped in InvocationTargetException.
    return allocateInstance.invoke(unsafe, type);
  }
}
