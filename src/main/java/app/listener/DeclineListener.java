/*
 * A callback interface with a single no-argument decline method.
 */
package app.listener;

public interface DeclineListener {
  void decline();
}
