/*
 * An interface with no methods, used as a common type for handlers.
 */
package app.glue;

public interface MediaHandler {
}
