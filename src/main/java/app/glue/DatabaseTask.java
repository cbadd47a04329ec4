/*
 * A single-method interface whose runDatabaseTask returns an arbitrary Object result.
 */
package app.glue;

public interface DatabaseTask {
  Object runDatabaseTask();
}
