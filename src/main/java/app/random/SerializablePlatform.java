/*
 * Marks a Platform subtype as Java-serializable without adding any state or behaviour.
 */
package app.random;

import java.io.Serializable;

public final class SerializablePlatform extends Platform implements Serializable {
}
