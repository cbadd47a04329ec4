// Stand-in for the ad SDK's task that hands an event to the overlay holder.
package tasks;

import java.util.Map;

import playback.OverlayHolder;

public final class EventRunnable implements Runnable {
  private final OverlayHolder holder;
  private final String name;
  private final Map<String, String> params;

  public EventRunnable(OverlayHolder holder, String name, Map<String, String> params, int kind) {
    this.holder = holder;
    this.name = name;
    this.params = params;
  }

  @Override
  public void run() {
    holder.onEvent(name, params);
  }
}
