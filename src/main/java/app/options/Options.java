/*
 * An empty final class with no fields or methods.
 */
package app.options;

public final class Options {
}
