package app.glue;

/** A task that runs on the event store's database and gives its result. */
public interface DatabaseTask {
  Object runDatabaseTask();
}
