/*
 * A source of time in milliseconds; SYSTEM reads System.currentTimeMillis.
 */
package timing;

public interface Clock {
  Clock SYSTEM = System::currentTimeMillis;

  long time();
}
