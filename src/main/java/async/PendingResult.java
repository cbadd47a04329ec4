/*
 * A one-shot completion that stores either a value or a failure cause. Handlers receive the cause,
 * which is null on success. Handlers added before completion are queued and then run by the
 * completing thread; handlers added afterwards run at once on the caller's thread.
 */
package async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

public final class PendingResult implements Work {
  private final List<Consumer<Throwable>> handlers = new ArrayList<>();
  private boolean done;
  private Throwable cause;
  public Object value;

  @Override
  public void invokeOnCompletion(Consumer<Throwable> handler) {
    synchronized (this) {
      if (!done) {
        handlers.add(handler);
        return;
      }
    }
    // The cause is read after leaving the lock; it is already fixed because done was true.
    handler.accept(cause);
  }

  public void complete(Object value) {
    finish(value, null);
  }

  public void fail(Throwable error) {
    finish(null, error);
  }

  public void cancel() {
    finish(null, new CancellationException());
  }

  private void finish(Object value, Throwable cause) {
    List<Consumer<Throwable>> toRun;
    synchronized (this) {
      // Only the first complete, fail or cancel has any effect; later calls are ignored.
      if (done) {
        return;
      }
      done = true;
      this.value = value;
      this.cause = cause;
      // Handlers are copied and cleared under the lock, then run outside it, so a handler that
      // calls back into this object does not run while the lock is held.
      toRun = new ArrayList<>(handlers);
      handlers.clear();
    }
    for (Consumer<Throwable> handler : toRun) {
      handler.accept(cause);
    }
  }
}
