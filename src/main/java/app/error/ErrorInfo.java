/*
 * An empty final class with no fields or methods.
 */
package app.error;

public final class ErrorInfo {
}
