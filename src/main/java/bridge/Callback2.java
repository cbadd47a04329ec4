/*
 * Forwards a Work's completion into a Completer. A null cause sets the PendingResult's value, a
 * CancellationException cancels the Completer, and any other cause fails it.
 */
package bridge;

import async.PendingResult;
import async.Work;
import futures.Completer;

import java.util.concurrent.CancellationException;
import java.util.function.Consumer;

public final class Callback2 implements Consumer<Throwable> {
  public final int kind;
  private final Completer completer;
  private final Work job;

  public Callback2(int kind, Completer completer, Work job) {
    this.kind = kind;
    this.completer = completer;
    this.job = job;
  }

  @Override
  public void accept(Throwable cause) {
    if (cause == null) {
      // The cast requires job to be a PendingResult; its value was stored before the handlers ran.
      completer.set(((PendingResult) job).value);
    } else if (cause instanceof CancellationException) {
      completer.setCancelled();
    } else {
      completer.setException(cause);
    }
  }
}
