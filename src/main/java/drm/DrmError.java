package drm;

/** The error a DRM session failed with. */
public class DrmError extends Exception {
  public DrmError(String message) {
    super(message);
  }
}
