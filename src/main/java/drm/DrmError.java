/*
 * A checked exception that carries only a message.
 */
package drm;

public class DrmError extends Exception {
  public DrmError(String message) {
    super(message);
  }
}
