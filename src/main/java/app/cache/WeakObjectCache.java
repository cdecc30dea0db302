/*
 * Keeps process-wide named maps whose values are held through weak references, so an entry can
 * vanish once the garbage collector reclaims its value. forName creates a cache on a name's first
 * use and reuses it afterwards. clearAll releases every value that is still reachable and
 * implements CacheRegistry.CacheableObject, clears each map and forgets all names.
 */
package app.cache;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Named caches that hold weak references to their values.
 */

public class WeakObjectCache {
    /**
     * Keys are held strongly; after a value is collected, its key and empty reference stay in the
     * map until clearAll.
     */
    private Map<Object, WeakReference<Object>> objects = new HashMap();
    private static Map<String, WeakObjectCache> caches;
    private WeakObjectCache() {

    }

    public static WeakObjectCache forName(String name) {
        if (caches == null) {
            caches = new HashMap<>();
        }
        if (!caches.containsKey(name)) {
            WeakObjectCache cache = new WeakObjectCache();
            caches.put(name, cache);
            return cache;
        } else {
            return caches.get(name);
        }
    }

    public static void clearAll() {
        if (caches != null) {
            for (String name : caches.keySet()) {
                WeakObjectCache cache = caches.get(name);
                if (cache != null) {
                    Map<Object, WeakReference<Object>> objects = cache.objects;
                    if (objects != null) {
                        for (Object key : objects.keySet()) {

                            WeakReference<Object> ref = cache.objects.get(key);
                            if (ref != null) {
                                Object value = ref.get();
                                // A collected referent reads as null, which fails the instanceof
                                // check and is skipped.
                                if (value instanceof CacheRegistry.CacheableObject) {
                                    ((CacheRegistry.CacheableObject) value).release();
                                }
                            }
                        }
                        cache.objects.clear();
                    }
                }
            }
            caches.clear();
        }
    }

    public <T> T get(Object key) {
        // Null for a missing key, a null reference, or a value already collected.
        return (objects != null && objects.get(key) != null && objects.get(key).get() != null) ? (T) objects.get(key).get() : null;
    }

    public <T> T put(Object key, T object) {
        if (objects != null) {
            // Storing null creates a reference to null, which get then reports as absent.
            objects.put(key, new WeakReference<>(object));
        }
        return object;
    }
}
