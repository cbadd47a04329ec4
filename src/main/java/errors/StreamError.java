/*
 * An IOException subclass with no members of its own.
 */
package errors;

import java.io.IOException;

public class StreamError extends IOException {
}
