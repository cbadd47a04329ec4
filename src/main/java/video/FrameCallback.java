package video;

/** Told by the video renderer's frame release of the first frame and of dropped frames. */
public interface FrameCallback {
  void onFirstFrameRendered();

  void onFrameDropped();
}
