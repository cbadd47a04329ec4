/*
 * Renders a constructor as a one-line text signature built from the simple names of the class and
 * its parameters.
 */
package reflection;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

public final class ReflectionHelper {
  private ReflectionHelper() {}

  public static String describe(Constructor<?> constructor) {
    Class<?> type = constructor.getDeclaringClass();
    // For class p.Foo with parameters (int, String), this yields p.Foo#Foo(int, String).
    StringJoiner params = new StringJoiner(", ", type.getName() + "#" + type.getSimpleName() + "(", ")");
    for (Class<?> param : constructor.getParameterTypes()) {
      params.add(param.getSimpleName());
    }
    return params.toString();
  }
}
