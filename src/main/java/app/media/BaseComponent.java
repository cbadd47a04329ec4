package app.media;

/** A part of the ClockHost that runs on the host's worker thread once initialized. */
public abstract class BaseComponent {
  public final ClockHost host;
  private boolean initialized;

  protected BaseComponent(ClockHost host) {
    this.host = host;
  }

  /** True when the component readies itself; otherwise initialize() marks it ready. */
  public abstract boolean isReady();

  public final void initialize() {
    if (!isReady()) {
      initialized = true;
    }
  }

  public final void checkThread() {
    // Until the executor creates its thread, workerThread is null and every call fails.
    if (Thread.currentThread() != host.workerThread) {
      throw new IllegalStateException("Call expected from worker thread");
    }
  }

  public final void assertOnWorker() {
    checkThread();
  }

  public final void assertReady() {
    if (!initialized) {
      throw new IllegalStateException("Not initialized");
    }
  }
}
