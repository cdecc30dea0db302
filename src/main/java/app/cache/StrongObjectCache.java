/*
 * Keeps process-wide named maps that hold their values strongly until clearAll runs. forName
 * creates a cache the first time a name is used and returns the same one afterwards, and get and
 * put read and write its map. clearAll calls release on every stored value that implements
 * CacheRegistry.CacheableObject, empties each map and then forgets all names, so later forName
 * calls build fresh caches.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Named caches that hold strong references to their values.
 */

public class StrongObjectCache {
    private Map<Object, Object> objects = new HashMap();
    private static Map<String, StrongObjectCache> caches;

    private StrongObjectCache() {

    }

    public static StrongObjectCache forName(String name) {
        if (caches == null) {
            caches = new HashMap<>();
        }
        if (!caches.containsKey(name)) {
            StrongObjectCache cache = new StrongObjectCache();
            caches.put(name, cache);
            return cache;
        } else {
            return caches.get(name);
        }
    }

    public static void clearAll() {
        if (caches != null) {
            for (String name : caches.keySet()) {
                StrongObjectCache cache = caches.get(name);
                if (cache != null) {
                    Map<Object, Object> objects = cache.objects;
                    if (objects != null) {
                        for (Object key : objects.keySet()) {
                            Object value = cache.objects.get(key);
                            // Only cacheable values are released; other values are simply dropped
                            // by the clear that follows.
                            if (value instanceof CacheRegistry.CacheableObject) {
                                ((CacheRegistry.CacheableObject) value).release();
                            }
                        }
                        cache.objects.clear();
                    }
                }
            }
            // Instances already handed out keep working after this, but clearAll can no longer
            // reach them.
            caches.clear();
        }
    }

    public <T> T get(Object key) {
        // A missing key and a key mapped to null both yield null.
        return (objects != null && objects.get(key) != null) ? (T) objects.get(key) : null;
    }

    public <T> T put(Object key, T object) {
        if (objects != null) {
            objects.put(key, object);
        }
        return object;
    }
}
