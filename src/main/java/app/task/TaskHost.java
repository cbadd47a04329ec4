package app.task;

import app.error.ErrorHandler;

/** Implemented by the caller: gives the handler that reported errors go to. */
public interface TaskHost {
  ErrorHandler getErrorHandler();
}
