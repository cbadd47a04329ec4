/*
 * Invokes something on a listener that is passed in as an Object.
 */
package events;

public interface Callback {
  void invoke(Object listener);
}
