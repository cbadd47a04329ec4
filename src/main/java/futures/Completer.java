/*
 * Settles one CompletableFuture with a value, an exception or cancellation; each method returns
 * whether its call was the one that settled it.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public final class Completer {
  public final CompletableFuture<Object> future = new CompletableFuture<>();

  public boolean set(Object value) {
    return future.complete(value);
  }

  public boolean setException(Throwable error) {
    return future.completeExceptionally(error);
  }

  public boolean setCancelled() {
    return future.cancel(false);
  }
}
