/*
 * An IOException subclass that declares nothing of its own.
 */
package errors;

import java.io.IOException;

public class ParserError extends IOException {
}
