/*
 * An IOException subclass with no added behaviour.
 */
package errors;

import java.io.IOException;

public class SourceError extends IOException {
}
