/*
 * An IOException subclass that adds no fields or methods.
 */
package errors;

import java.io.IOException;

public class ReadError extends IOException {
}
