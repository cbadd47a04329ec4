/*
 * An empty final class with no fields or methods.
 */
package app.glue;

public final class LoadPolicy {
}
