/*
 * Keeps, per class key, a list of weak references to objects that can release resources, and tears
 * them down on demand. register creates the map and the per-class list when they are first needed,
 * and skips an object already listed. clear calls release on each object still reachable, nulls
 * every slot and drops the map, so the next register starts from scratch. The static clearAll
 * instead empties the strong and weak named caches, releasing their cacheable values.
 */
package app.cache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks cacheable objects per class and releases them when cleared.
 */

public class CacheRegistry {
    /**
     * Created by the first register and set back to null by clear, so it is null both before any
     * register and after each clear.
     */
    private Map<Class, List<WeakReference<CacheableObject>>> entries;

    public static void clearAll() {
        StrongObjectCache.clearAll();
        WeakObjectCache.clearAll();
    }

    public void clear() {
        if (entries != null && entries.size() > 0) {
            for (Class c : entries.keySet()) {
                List<WeakReference<CacheableObject>> cache = entries.get(c);
                if (cache != null) {
                    for (int i = 0; i < cache.size(); i++) {
                        WeakReference<CacheableObject> it = cache.get(i);
                        if (it != null && it.get() != null) {
                            it.get().release();
                        }
                        cache.set(i, null);
                    }
                }
                // Replacing the value of an existing key does not change the map's structure, so
                // the keySet iteration stays valid.
                entries.put(c, null);
            }
            entries.clear();
        }
        entries = null;
    }

    public void register(Class clz, CacheableObject cacheable) {
        if (entries == null) {
            entries = new HashMap<>();
        }
        List<WeakReference<CacheableObject>> cache = entries.get(clz);
        if (cache == null) {
            cache = new ArrayList<>();
            entries.put(clz, cache);
        }
        // Matches by reference identity, not equals, so two equal but distinct objects are both
        // registered.
        if (!containsObject(cache, cacheable)) {
            cache.add(new WeakReference<>(cacheable));
        }
    }

    private static boolean containsObject(List<WeakReference<CacheableObject>> cache, CacheableObject cacheable) {
        for (WeakReference<CacheableObject> ref : cache) {
            if (ref != null && ref.get() == cacheable) {
                return true;
            }
        }
        return false;
    }

    /**
     * Implemented by objects that release their resources when a cache is cleared.
     */
    public interface CacheableObject {
        void release();
    }
}
