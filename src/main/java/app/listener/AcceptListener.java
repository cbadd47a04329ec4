/*
 * A callback interface with a single no-argument accept method.
 */
package app.listener;

public interface AcceptListener {
  void accept();
}
