/*
 * An IOException subclass with only the default constructor.
 */
package errors;

import java.io.IOException;

public class OverlayLauncher extends IOException {
}
