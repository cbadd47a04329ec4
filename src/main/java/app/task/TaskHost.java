/*
 * Gives access to an ErrorHandler through a single getter method.
 */
package app.task;

import app.error.ErrorHandler;

public interface TaskHost {
  ErrorHandler getErrorHandler();
}
