package collection;

import java.util.HashMap;

/** A map of keys to values. */
public class ArrayMap<K, V> extends HashMap<K, V> {
}
