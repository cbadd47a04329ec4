/*
 * Holds the HandlerTimer that the overlay callbacks use.
 */
package app.overlay;

import app.media.HandlerTimer;

public final class OverlayCallbacks {
  public final HandlerTimer timer;

  public OverlayCallbacks(HandlerTimer timer) {
    this.timer = timer;
  }
}
