/*
 * Creates three tables the first time the database is opened and puts one row into the global
 * state table. recordDropped keeps one running count for each log source and reason by inserting a
 * zero row if none exists and then adding to it. Every access goes through openDatabase, which
 * opens the database writable.
 */
package storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import mapping.RowMapper;
import metrics.Reason;
import timing.Clock;
import transport.Config;

/** The SQLite store of events waiting to be sent and of the counts of events dropped. */
public final class EventStore extends SQLiteOpenHelper implements Store {
  public final Clock clock;
  public final Config config;

  public EventStore(Context context, String name, Clock clock, Config config) {
    // Schema version 1 with the default cursor factory.
    super(context, name, null, 1);
    this.clock = clock;
    this.config = config;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT NOT NULL,"
        + " timestamp_ms INTEGER NOT NULL)");
    // The composite primary key allows only one row for each log source and reason, and
    // recordDropped relies on that.
    db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
        + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
    // Puts the one state row in place, holding clock.time() at the moment the tables were created.
    db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] {clock.time()});
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

  public SQLiteDatabase openDatabase() {
    return getWritableDatabase();
  }

  /** Adds count to the events of logSource dropped for reason. */
  public void recordDropped(long count, Reason reason, String logSource) {
    SQLiteDatabase db = openDatabase();
    Object[] key = {logSource, reason.number};
    // Creates the row at 0 if it is missing, so the UPDATE always finds exactly one row, and
    // leaves an existing row alone; recording 3 and then 2 for one key leaves 5.
    db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", key);
    db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
        + " WHERE log_source = ? AND reason = ?", new Object[] {count, logSource, reason.number});
  }

  /** Maps the cursor's rows, then closes it. */
  public static Object mapCursor(Cursor cursor, RowMapper mapper) {
    // The cursor is closed even when the mapper throws.
    try {
      return mapper.apply(cursor);
    } finally {
      cursor.close();
    }
  }
}
