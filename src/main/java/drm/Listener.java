package drm;

/** Told of a DRM session's events. */
public interface Listener {
}
