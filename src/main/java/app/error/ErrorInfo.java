package app.error;

/** An error handed to an ErrorHandler. */
public final class ErrorInfo {
}
