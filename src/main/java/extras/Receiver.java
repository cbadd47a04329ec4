package extras;

import app.glue.MediaHandler;

/** The renderer that a Holder adds to the player's own. */
public final class Receiver implements MediaHandler {
  public final Holder holder;

  public Receiver(Holder holder) {
    this.holder = holder;
  }
}
