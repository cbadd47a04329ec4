package async;

import java.util.function.Consumer;

/**
 * Registers a handler that receives a Throwable when the work finishes.
 */
public interface Work {
  void invokeOnCompletion(Consumer<Throwable> handler);
}
