/*
 * Holds a measurement host's shared state: session state, clock, logger, tracker, an enabled flag,
 * a random identity and a single daemon worker thread. BaseComponent.checkThread compares the
 * calling thread with workerThread. The static check methods throw IllegalStateException for a
 * null component.
 */
package app.media;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import measurement.AppLogger;
import measurement.EventTracker;
import measurement.SessionState;
import timing.Clock;

public class ClockHost {
  public static final class Identity {
    /**
     * Each Identity starts with a fresh random UUID string, and resetId replaces it with another.
     */
    public String id = UUID.randomUUID().toString();

    public void resetId() {
      id = UUID.randomUUID().toString();
    }
  }

  public SessionState sessionState = new SessionState();
  public Clock clock = Clock.SYSTEM;
  public AppLogger logger = new AppLogger();
  public EventTracker tracker = new EventTracker();
  public boolean enabled = true;
  volatile Thread workerThread;
  /**
   * The factory records each thread it creates in workerThread, which is volatile so checks from
   * other threads see it. The executor creates its thread on first use, so the field stays null
   * until a task is submitted. A thread replaced after a failing task also updates it.
   */
  public final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
    Thread thread = new Thread(task, "measurement-worker");
    thread.setDaemon(true);
    workerThread = thread;
    return thread;
  });
  private final Identity identity = new Identity();

  public boolean isEnabled() {
    return enabled;
  }

  public Identity identity() {
    return identity;
  }

  public static void checkState(SessionState state) {
    checkCreated(state);
  }

  public static void checkLogger(AppLogger logger) {
    checkCreated(logger);
  }

  public static void checkTracker(EventTracker tracker) {
    checkCreated(tracker);
  }

  /**
   * Every non-null component passes this check.
   */
  private static void checkCreated(Object component) {
    if (component == null) {
      throw new IllegalStateException("Component not created");
    }
  }
}
