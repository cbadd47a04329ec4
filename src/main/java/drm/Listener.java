/*
 * An interface with no methods, usable only as a type.
 */
package drm;

public interface Listener {
}
