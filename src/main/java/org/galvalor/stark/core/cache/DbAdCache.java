/*
 * Exposes DbCacheStore through the StrategyCache operations, so ad cache entries are persisted and
 * read through a store obtained on each call with DbCacheStore.getInstance(context). The "cached"
 * variants pass true to the store, and reads also use an empty session id; queryStrategies further
 * requires GlobalConfigHelper.isSwitchOn(). Each store call is wrapped so that an exception
 * becomes null, false or a silent no-op. One lazily created instance serves the process.
 */
package org.galvalor.stark.core.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;

public class DbAdCache extends StrategyCache {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DbAdCache instance;

    public static DbAdCache getInstance() {
        if (instance == null) {
            synchronized (DbAdCache.class) {
                if (instance == null) {
                    instance = new DbAdCache();
                }
            }
        }
        return instance;
    }

    private DbAdCache() {

    }

    @Override
    public Map<String, AdCacheEntry> queryCachedStrategies(Context context, String sessionId, String... unitIds) {
        if (unitIds == null || unitIds.length == 0) {
            return null;
        }
        try {
            // Empty session id plus true selects the cached rows; an exception returns null, the
            // same as passing no ids.
            return DbCacheStore.getInstance(context).queryEntries("", true, unitIds);
        } catch (Exception ignore) {
            return null;
        }
    }

    @Override
    public void putCachedStrategy(Context context, String unitId, AdCacheEntry adCacheEntry) {
        // A single entry is wrapped in a map so it goes through the same batch path and its
        // checks.
        Map<String, AdCacheEntry> map = new HashMap<>();
        map.put(unitId, adCacheEntry);
        putCachedStrategies(context, map);
    }

    @Override
    public void putCachedStrategies(Context context, Map<String, AdCacheEntry> adCacheEntries) {
        if (adCacheEntries == null || adCacheEntries.size() == 0) {
            return;
        }
        try {
            // Failures are swallowed, so callers cannot tell whether the entries were saved.
            DbCacheStore.getInstance(context).saveEntries(adCacheEntries, true);
        } catch (Exception ignore) {
        }
    }

    @Override
    public Map<String, AdCacheEntry> queryStrategies(Context context, String sessionId, String... unitIds) {
        // With the switch off the store is never opened.
        if (!GlobalConfigHelper.isSwitchOn()) {
            return null;
        }
        if (unitIds == null || unitIds.length == 0) {
            return null;
        }
        try {
            return DbCacheStore.getInstance(context).queryEntries(sessionId, unitIds);
        } catch (Exception ignore) {
            return null;
        }
    }

    @Override
    public void putStrategy(Context context, String unitId, AdCacheEntry adCacheEntry) {
        Map<String, AdCacheEntry> map = new HashMap<>();
        map.put(unitId, adCacheEntry);
        putStrategies(context, map);
    }

    @Override
    public void putStrategies(Context context, Map<String, AdCacheEntry> adCacheEntries) {
        if (adCacheEntries == null || adCacheEntries.size() == 0) {
            return;
        }
        try {
            // Saved without the flag, so these rows are the ones queryStrategies reads back.
            DbCacheStore.getInstance(context).saveEntries(adCacheEntries);
        } catch (Exception ignore) {
        }
    }

    @Override
    public boolean removeStrategy(Context context, String unitId, String requestId) {
        try {
            // True only when the store reports at least one deleted row; any exception yields
            // false.
            long result = DbCacheStore.getInstance(context).deleteEntry(unitId, requestId);
            return result > 0;
        } catch (Exception ignore) {
            return false;
        }
    }
}
