/*
 * Runnable that passes its stored ErrorInfo to the handler it gets from the TaskHost when run.
 */
package app.task;

import app.error.ErrorInfo;

public final class ErrorReporter implements Runnable {

    public final int kind;
    public final TaskHost source;
    public final ErrorInfo error;

    public ErrorReporter(TaskHost source, ErrorInfo error, int kind) {
        this.kind = kind;
        this.source = source;
        this.error = error;
    }

    @Override
    public final void run() {
        // Both branches make the same call, so kind does not change the result.
        switch(kind) {
            case 0 -> source.getErrorHandler().onError(error);
            default -> source.getErrorHandler().onError(error);
        }
    }
}
