package errors;

import java.io.IOException;

/** An I/O failure while reading a stream. */
public class SourceError extends IOException {
}
