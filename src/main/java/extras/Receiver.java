/*
 * A MediaHandler that only holds a Holder and adds no behaviour.
 */
package extras;

import app.glue.MediaHandler;

public final class Receiver implements MediaHandler {
  public final Holder holder;

  public Receiver(Holder holder) {
    this.holder = holder;
  }
}
