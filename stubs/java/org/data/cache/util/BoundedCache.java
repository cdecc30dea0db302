// Stand-in for the company's cache helpers (org.data.cache.util): a size-bounded LRU map of
// names to numbers.
package org.data.cache.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoundedCache {
    private final Map<String, Integer> map;

    public BoundedCache(final int maxSize) {
        map = new LinkedHashMap<String, Integer>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized Integer get(String key) {
        return map.get(key);
    }

    public synchronized void put(String key, Integer value) {
        map.put(key, value);
    }
}
