/*
 * Provides named, process-wide cache instances, each with an unbounded plain map and an optional
 * size-bounded LRU. forName returns the existing instance for a name or builds one, so the size
 * given when a name is first used stays in force and later sizes for that name are ignored.
 * Entries stored with putWithSize are wrapped so the LRU counts their declared size, while
 * putToLru entries count as one unit each. getFromLru unwraps before returning.
 */
package app.cache;

import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

public class NamedCache {
    /**
     * Unbounded store behind get and put; entries stay until the instance itself is dropped.
     */
    private Map<Object, Object> values = new HashMap<>();
    private LuaLruCache lruCache;
    /**
     * Created on the first forName call and never emptied in this class.
     */
    private static Map<String, NamedCache> instances;

    private NamedCache() {
        this(5);
    }

    /**
     * Pairs a value with a caller-supplied weight so that sizeOf can report it.
     */
    static class WrapLruObject {
        Object value;
        int size;

        WrapLruObject(Object value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    static class LuaLruCache extends LruCache<Object, Object> {


        public LuaLruCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Null keys or values are ignored instead of being passed on, since LruCache rejects
         * nulls.
         */
        public void putSized(Object key, Object object, Integer size) {
            if (key != null && object != null) {
                if (size != null) {
                    super.put(key, new WrapLruObject(object, size));
                } else {
                    super.put(key, object);
                }
            }
        }

        @Override
        protected int sizeOf(Object key, Object value) {
            // Wrapped entries report their stored size; others fall back to LruCache's default of
            // one, so a cache with maxSize 5 holds five unwrapped entries.
            if (value instanceof WrapLruObject) {
                return ((WrapLruObject) value).size;
            }
            return super.sizeOf(key, value);
        }

        public Object getUnwrapped(Object key) {
            if (key != null) {
                Object object = super.get(key);
                if (object instanceof WrapLruObject) {
                    return ((WrapLruObject) object).value;
                }
                return object;
            }
            return null;
        }
    }

    public static NamedCache getDefault() {
        return forName("cache_prototype", 1572864);
    }

    public <T> T getFromLru(Object key) {
        // The first get checks presence and getUnwrapped then returns the inner value; both
        // lookups mark the entry as recently used.
        return (lruCache != null && lruCache.get(key) != null) ? (T) lruCache.getUnwrapped(key) : null;
    }

    private NamedCache(int maxSize) {
        // A size of zero or less leaves lruCache null, so the LRU methods return null or just hand
        // back the passed object.
        if (maxSize > 0) {
            lruCache = new LuaLruCache(maxSize);
        }
    }

    public static NamedCache forName(String name) {
        return forName(name, 5);
    }

    public static NamedCache forName(String name, int maxSize) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        if (!instances.containsKey(name)) {
            NamedCache c = new NamedCache(maxSize);
            instances.put(name, c);
            return c;
        } else {
            return instances.get(name);
        }
    }

    public <T> T putToLru(Object key, T object) {
        if (lruCache != null) {
            lruCache.putSized(key, object, null);
        }
        return object;
    }

    public <T> T get(Object key) {
        // A missing key and a key mapped to null both yield null.
        return (values != null && values.get(key) != null) ? (T) values.get(key) : null;
    }

    public <T> T put(Object key, T object) {
        if (values != null) {
            this.values.put(key, object);
        }
        return object;
    }

    /**
     * size is the entry's weight against maxSize; a null size falls back to one unit per entry.
     */
    public <T> T putWithSize(Object key, T object, Integer size) {
        if (lruCache != null) {
            lruCache.putSized(key, object, size);
        }
        return object;
    }
}
