package org.galvalor.stark.core.cache;

import android.util.LruCache;

import org.galvalor.stark.core.strategy.model.AdCacheEntry;

/**
 * LRU map for the manager's primary cache; sizeOf weighs each entry as one, so the cache size
 * bounds the entry count.
 */
class PrimarySizedCache extends LruCache<String, AdCacheEntry> {

    final  AdCacheManager owner;

    PrimarySizedCache(AdCacheManager manager, int cacheSize) {
        super(cacheSize);

        owner = manager;
    }

    @Override
    protected int sizeOf(String key, AdCacheEntry value) {
        // Each entry weighs one, so the cache size limits the number of entries.
        return super.sizeOf(key, value);
    }

    protected int primaryCount(String key, AdCacheEntry value) {
        return owner.primaryCache.size();

    }
}
