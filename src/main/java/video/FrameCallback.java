package video;

/**
 * Notifications for a first rendered frame and for dropped frames.
 */
public interface FrameCallback {
  void onFirstFrameRendered();

  void onFrameDropped();
}
