/*
 * Folds cursor rows of (source, reason code, count) into a map of counts per source. It then
 * appends one DropMetrics.Source per map entry to builder.c and returns a DropMetrics built from
 * builder.a and builder.c.
 */
package mapping;

import android.database.Cursor;

import com.google.firebase.messaging.y_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import metrics.DropMetrics;
import metrics.Reason;
import storage.EventStore;

public final class RowMapper {
  public final EventStore store;
  public final Map<Object, Object> counts;
  public final y_2 builder;
  public final int kind;

  public RowMapper(EventStore store, Map<Object, Object> counts, y_2 builder, int kind) {
    this.store = store;
    this.counts = counts;
    this.builder = builder;
    this.kind = kind;
  }

  @SuppressWarnings("unchecked")
  public Object apply(Cursor cursor) {
    // Drains the cursor from its current position to the end.
    while (cursor.moveToNext()) {
      // Each source gets a LinkedHashMap, so its reasons keep row order; a repeated source and
      // reason pair overwrites the earlier count.
      Map<Reason, Long> bySource = (Map<Reason, Long>) counts.computeIfAbsent(
          cursor.getString(0), source -> new LinkedHashMap<Reason, Long>());
      bySource.put(Reason.forNumber(cursor.getInt(1)), cursor.getLong(2));
    }
    // Walks every entry in counts, including any that were there before this call.
    for (Map.Entry<Object, Object> entry : counts.entrySet()) {
      builder.c.add(new DropMetrics.Source((String) entry.getKey(), (Map<Reason, Long>) entry.getValue()));
    }
    // builder.c is passed through a raw List cast.
    return new DropMetrics(builder.a, (List) builder.c);
  }
}
