package collection;

import java.util.HashMap;

/**
 * A plain hash map; ParcelStream keeps its reflection caches in these.
 */
public class KeyValueMap<K, V> extends HashMap<K, V> {
}
