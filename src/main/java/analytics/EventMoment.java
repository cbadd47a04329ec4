/*
 * An empty final class with no fields or methods.
 */
package analytics;

public final class EventMoment {
}
