/*
 * A single-method interface that supplies a value as an Object.
 */
package app.media;

public interface FlagSupplier {
  Object getValue();
}
