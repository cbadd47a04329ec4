package async;

import java.util.function.Consumer;

/** Work that ends once; a handler gets null, the error, or a CancellationException. */
public interface Work {
  void invokeOnCompletion(Consumer<Throwable> handler);
}
