/*
 * An IOException subclass that adds no members or constructors.
 */
package errors;

import java.io.IOException;

public class DecoderFactory extends IOException {
}
