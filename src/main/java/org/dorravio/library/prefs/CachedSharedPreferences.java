/*
 * Wraps one SharedPreferences file with an in-memory overlay so edits are visible to readers at
 * once while disk writes happen later. Editors write each change both to a pending map and to a
 * real disk editor; apply or commit moves pending values into memoryCache, and apply then queues
 * an EditorApplyTask on one shared single-thread executor, so tasks run in submission order.
 * Readers check memoryCache first and fall back to disk; a removed key is stored as the owning
 * instance itself, and after a clear the memoryOnly flag hides disk values until the clear is
 * committed. Each memory entry counts writes not yet on disk and is dropped once the last of them
 * lands.
 */
package org.dorravio.library.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class CachedSharedPreferences implements SharedPreferences {
    private static final Executor writeExecutor = Executors.newSingleThreadExecutor();
    /**
     * Instances are keyed by file name only and held weakly, so one is rebuilt once no caller
     * still references it.
     */
    private static final HashMap<String, WeakReference<SharedPreferences>> instances = new HashMap<>(5);
    private final SharedPreferences diskPrefs;
    private final ConcurrentHashMap<String, MemoryCache> memoryCache = new ConcurrentHashMap<>(10);
    /**
     * True from a flushed clear until that clear reaches disk; while set, contains and getAll
     * ignore disk and the primitive getters return the memory value or the default.
     */
    final AtomicBoolean memoryOnly = new AtomicBoolean(false);
    /**
     * Guards flushPending so a clear and the entries that follow it reach memory as one step.
     */
    private final Object lock = new Object();
    private final Context appContext;
    private final String prefName;

    private CachedSharedPreferences(Context context, String name, int mode) {
        Context appContext = context.getApplicationContext();
        this.appContext = appContext != null ? appContext : context;
        prefName = name;
        diskPrefs = this.appContext.getSharedPreferences(prefName, mode);
    }

    /**
     * A key present in memory counts unless its value is the removal marker; otherwise disk
     * decides, except while memoryOnly is set.
     */
    public boolean contains(String key) {
        boolean inMemory = memoryCache.containsKey(key);
        if (inMemory) {
            return getMemoryValue(key) != this;
        }
        if (memoryOnly.get()) {
            return inMemory;
        }
        return inMemory || diskPrefs.contains(key);
    }

    public SharedPreferences.Editor edit() {
        return new EditorImpl();
    }

    public Map<String, ?> getAll() {
        // Memory values override disk values with the same key; removal markers drop the key.
        Map all = memoryOnly.get() ? new ConcurrentHashMap() : new ConcurrentHashMap(diskPrefs.getAll());
        all.putAll(snapshotMemory());
        all.values().removeAll(Collections.singleton(this));
        return all;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Boolean value = resolveValue(key, defValue);
        // A null from resolveValue means no memory entry, so the disk value is read; a memory
        // value of another type fails the unboxing cast with ClassCastException.
        return value != null ? value.booleanValue() : diskPrefs.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        Float value = resolveValue(key, defValue);
        return value != null ? value.floatValue() : diskPrefs.getFloat(key, defValue);
    }

    public int getInt(String key, int defValue) {
        Integer value = resolveValue(key, defValue);
        return value != null ? value.intValue() : diskPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        Long value = resolveValue(key, defValue);
        return value != null ? value.longValue() : diskPrefs.getLong(key, defValue);
    }

    @Nullable
    public String getString(String key, @Nullable String defValue) {
        String value = resolveValue(key, defValue);
        return value != null ? value : diskPrefs.getString(key, defValue);
    }

    @Nullable
    public Set<String> getStringSet(String key, @Nullable Set defValues) {
        Set value = resolveValue(key, defValues);
        return value != null ? value : diskPrefs.getStringSet(key, defValues);
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        diskPrefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        diskPrefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    private synchronized void clearMemory() {
        if (!memoryCache.isEmpty()) {
            memoryCache.clear();
        }
    }

    final synchronized Object getMemoryValue(String key) {
        if (!memoryCache.containsKey(key)) {
            return null;
        }
        MemoryCache cached = memoryCache.get(key);
        return cached != null ? cached.value : null;
    }

    /**
     * Each pending write to a key raises its refCount by one and replaces the value, storing a new
     * MemoryCache object in the map.
     */
    private synchronized void putMemoryValue(String key, Object value) {
        if (memoryCache.containsKey(key)) {
            MemoryCache oldCache = memoryCache.get(key);
            MemoryCache newCache = new MemoryCache(oldCache.refCount + 1, value);
            memoryCache.put(key, newCache);
        } else {
            memoryCache.put(key, new MemoryCache(1, value));
        }
    }

    private synchronized Map<String, Object> snapshotMemory() {
        Map<String, Object> map = new ConcurrentHashMap<>(memoryCache.size());
        Set<Map.Entry<String, MemoryCache>> entrySet = memoryCache.entrySet();
        for (Map.Entry<String, MemoryCache> entry : entrySet) {
            map.put(entry.getKey(), entry.getValue().value);
        }
        return map;
    }

    /**
     * Called once per write after it reaches disk. Example: two applies of key a before either
     * task runs give refCount 2; the first release lowers it to 1 and the second removes the
     * entry, so reads fall back to disk only after both writes landed.
     */
    final synchronized void releaseEntry(String key) {
        if (memoryCache.containsKey(key)) {
            if (memoryCache.get(key).refCount <= 1) {
                memoryCache.remove(key);
                return;
            }
            MemoryCache oldCache = memoryCache.get(key);
            MemoryCache newCache = new MemoryCache(--oldCache.refCount, oldCache.value);
            memoryCache.put(key, newCache);
        }
    }

    /**
     * Returns fallback for the removal marker; with memoryOnly set, also for a missing entry, so
     * disk is skipped; otherwise the raw memory value, null when absent, which tells the caller to
     * read disk. The cast is unchecked and only fails at the caller's typed assignment.
     */
    private <T> T resolveValue(String key, T fallback) {
        Object value = getMemoryValue(key);
        // The owning instance stored as a value marks a removed key.
        if (equals(value)) {
            return fallback;
        }
        if (memoryOnly.get()) {
            return value == null ? fallback : (T) value;
        }
        return (T) value;
    }

    public static SharedPreferences getInstance(Context context, String name) {
        return getInstance(context, name, Context.MODE_PRIVATE);
    }

    /**
     * Uses the application context when there is one. Under the instances lock, a live weak
     * reference is reused; otherwise a new instance replaces the stale entry. The mode passed only
     * takes effect when a new instance is created.
     */
    public static SharedPreferences getInstance(Context context, String name, int mode) {
        if ((context == null) || TextUtils.isEmpty(name)) {
            new IllegalArgumentException("getSharedPreferences context | name can not be null");
        }
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            context = appContext;
        }
        SharedPreferences prefs = null;
        WeakReference<SharedPreferences> weakReference;
        synchronized (instances) {
            weakReference = instances.get(name);
            if (weakReference != null) {
                prefs = weakReference.get();
            }
            if (prefs == null) {
                prefs = new CachedSharedPreferences(context, name, mode);
                instances.put(name, new WeakReference<>(prefs));
            }
        }
        return prefs;
    }

    /**
     * Pairs a memory value with the number of its writes not yet committed to disk.
     */
    private static class MemoryCache {
        int refCount = 0;
        Object value;

        public MemoryCache(int refCount, Object value) {
            this.refCount = refCount;
            this.value = value;
        }
    }

    /**
     * Changes go to pending and to a real disk editor at once, so the disk editor already holds
     * them when commit or the background task commits it.
     */
    final class EditorImpl implements SharedPreferences.Editor {
        final CachedSharedPreferences owner = CachedSharedPreferences.this;
        private final Map<String, Object> pending = new HashMap();
        SharedPreferences.Editor diskEditor = null;
        private boolean cleared = false;

        private EditorImpl() {
            diskEditor = diskPrefs.edit();
        }

        /**
         * A pending clear empties memory and sets memoryOnly before the new entries are stored, so
         * keys written in this editor after clear stay visible while older disk values are hidden.
         */
        private void flushPending(Map<String, Object> snapshot) {
            synchronized (lock) {
                if (cleared) {
                    clearMemory();
                    cleared = false;
                    memoryOnly.set(true);
                }
                Set<Map.Entry<String, Object>> entrySet = snapshot.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    // Null values, such as from putString with null, are stored as the removal
                    // marker.
                    if (value == this || value == null) {
                        putMemoryValue(key, CachedSharedPreferences.this);
                    } else {
                        putMemoryValue(key, value);
                    }
                }
            }
        }

        /**
         * pending is copied before it is cleared, and the copy goes to the task, which reads each
         * key's current memory value when it runs.
         */
        public synchronized void apply() {
            Map pendingCopy = new HashMap<String, Object>(this.pending);
            this.flushPending(pendingCopy);
            this.pending.clear();
            writeExecutor.execute(new EditorApplyTask(this, pendingCopy));
        }

        /**
         * Drops changes made earlier in this editor; only puts made after it reach memory and
         * disk.
         */
        public synchronized SharedPreferences.Editor clear() {
            cleared = true;
            pending.clear();
            diskEditor.clear();
            return this;
        }

        /**
         * Commits on the calling thread, then ends memoryOnly and releases one memory count per
         * written key, so reads of a key return to disk once no other write to it is pending.
         */
        public synchronized boolean commit() {
            Map pendingCopy = new HashMap<String, Object>(pending);
            flushPending(pendingCopy);
            pending.clear();
            boolean success = diskEditor.commit();
            cleared = false;
            memoryOnly.set(false);
            Set<String> keys = pendingCopy.keySet();
            for (String key : keys) {
                releaseEntry(key);
            }
            return success;
        }

        public synchronized SharedPreferences.Editor putBoolean(String key, boolean value) {
            pending.put(key, value);
            diskEditor.putBoolean(key, value);
            return this;
        }

        public synchronized SharedPreferences.Editor putFloat(String key, float value) {
            pending.put(key, value);
            diskEditor.putFloat(key, value);
            return this;
        }

        public synchronized SharedPreferences.Editor putInt(String key, int value) {
            pending.put(key, value);
            diskEditor.putInt(key, value);
            return this;
        }

        public synchronized SharedPreferences.Editor putLong(String key, long value) {
            pending.put(key, value);
            diskEditor.putLong(key, value);
            return this;
        }

        public synchronized SharedPreferences.Editor putString(String key, @Nullable String value) {
            pending.put(key, value);
            diskEditor.putString(key, value);
            return this;
        }

        public synchronized SharedPreferences.Editor putStringSet(String key, @Nullable Set values) {
            pending.put(key, values);
            diskEditor.putStringSet(key, values);
            return this;
        }

        public synchronized SharedPreferences.Editor remove(String key) {
            // The owning instance is the removal marker, distinct from any storable preference
            // value.
            pending.put(key, CachedSharedPreferences.this);
            diskEditor.remove(key);
            return this;
        }
    }
}
