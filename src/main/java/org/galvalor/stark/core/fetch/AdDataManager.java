/*
 * Loads ad cache entries for a set of keys, trying two local stores before a remote source, and
 * returns one entry per key. fetchAds starts a FetchTask on the background executor, and that task
 * calls requestAds, which runs loadFromPrimaryCache, loadFromSecondaryCache and then, when
 * allowed, loadFromServer and refreshExpired. Each step merges into a shared pending map under
 * that map's lock, but only while the load id is still in loadingKeys. When the caller stops
 * waiting, it withdraws the id, copies the map and completes the missing keys itself.
 */
package org.galvalor.stark.core.fetch;

import android.content.Context;
import android.text.TextUtils;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.executor.BackgroundExecutor;
import org.galvalor.stark.core.cache.AdCacheManager;
import org.galvalor.stark.core.cache.AdMapParser;
import org.galvalor.stark.core.cache.DbAdCache;
import org.galvalor.stark.core.cache.NetworkAdSource;
import org.galvalor.stark.core.cache.StrategyCache;
import org.galvalor.stark.core.cache.StrategyException;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.util.ListUtils;

/**
 * Process-wide singleton, so every concurrent load shares these fields, and loadingKeys tells
 * background work which loads are still wanted.
 */
public class AdDataManager {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile AdDataManager instance;

    /**
     * Used by fillMissingAds and refreshExpired to build entries for keys that the stores left
     * open.
     */
    private AdMapParser serverLoader;

    /**
     * Holds the load ids of loads whose results are still wanted. requestAds adds its id,
     * whichever side finishes or gives up removes it, and every merge into a pending map checks it
     * first. As a Vector, each add, remove and contains call is synchronized on its own.
     */
    private Vector<String> loadingKeys;

    /**
     * Queried only by loadFromServer, for keys that neither local store could serve.
     */
    private StrategyCache primaryCache = NetworkAdSource.getInstance();

    /**
     * Consulted for keys that diskCache lacks, and written together with diskCache after a remote
     * query.
     */
    private StrategyCache secondaryCache = DbAdCache.getInstance();

    /**
     * The first store loadFromPrimaryCache reads, and it also receives copies of entries found in
     * secondaryCache.
     */
    private StrategyCache diskCache = AdCacheManager.getInstance();

    private AdDataManager() {
        this.serverLoader = AdMapParser.getInstance();
        this.loadingKeys = new Vector();
    }

    /**
     * Both removeStrategy calls run every time, because the disk result is stored before the || is
     * evaluated, and the result is true when either call returns true.
     */
    public boolean isCached(Context context, String placementId, String adPackage) {
        boolean cache = this.diskCache.removeStrategy(context, placementId, adPackage);
        if (this.secondaryCache.removeStrategy(context, placementId, adPackage) || cache) {
            return true;
        }
        return false;
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each building one.
     */
    public static AdDataManager getInstance() {
        if (instance == null) {
            synchronized (AdDataManager.class) {
                if (instance == null) {
                    instance = new AdDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes "5" as the mode string, which is not "15", so the caller waits only up to the
     * configured timeout. The caller's placementId becomes the lookup key and its adPackage
     * becomes that key's request value, with a forced refresh.
     */
    public AdCacheEntry loadAd(Context context, String placementId, String adPackage) {
        return loadAdWithPlacement(context, "5", placementId, adPackage);
    }

    /**
     * Forwards an empty tracking id, so fetchAds generates a fresh UUID as the load id, and it
     * always forces a remote query for keys that the stores miss.
     */
    public AdCacheEntry loadAdWithPlacement(Context context, String placementId, String adPackage, String adInfo) {
        return loadAdInternal(context, placementId, adPackage, "", adInfo, true);
    }

    /**
     * Wraps one key and value into a request map and picks that key out of the result. Returns
     * null when fetchAds returns null (a null context) or the key is absent.
     */
    public AdCacheEntry loadAdInternal(Context context, String placementId, String adPackage, String trackingId, String adInfo, boolean forceRefresh) {
        Map<String, String> requestParams = new HashMap();
        requestParams.put(adPackage, adInfo);
        Map<String, AdCacheEntry> callList = fetchAds(context, placementId, requestParams, trackingId, forceRefresh);
        if (callList != null && callList.containsKey(adPackage)) {
            return callList.get(adPackage);
        }
        return null;
    }

    /**
     * Passes "15", which fetchAds treats as synchronous: it waits for the background task with no
     * timeout. The caller's placementId becomes the key, its adPackage fills the tracking id
     * position (a UUID is used if that is empty), and the request value is empty.
     */
    public AdCacheEntry loadAdSync(Context context, String placementId, String adPackage, boolean forceRefresh) {
        return loadAdInternal(context, "15", placementId, adPackage, "", forceRefresh);
    }

    /**
     * Returns one entry per requested key, each possibly carrying an error, or null for a null
     * context or an empty request. Example: with keys a and b, if the timeout elapses after only a
     * was found, the caller returns a copy in which b is completed by fillMissingAds.
     */
    private Map<String, AdCacheEntry> fetchAds(Context context, String placementId, Map<String, String> requestParams, String trackingId, boolean forceRefresh) {
        // Only the literal "15" selects sync mode; any other mode string, including "5", waits
        // with a timeout.
        boolean sync = "15".equals(placementId);
        long startTime = System.currentTimeMillis();
        if (context == null || requestParams == null || requestParams.size() == 0) {
            return null;
        }
        String loadId;
        // Every key starts as null, so fillMissingAds can find keys that no step answered by
        // looking for null values.
        Map<String, AdCacheEntry> fetchList = new HashMap();
        for (String key : requestParams.keySet()) {
            fetchList.put(key, null);
        }
        // The load id tags this request in loadingKeys and is passed down in the placement id
        // position to the store queries and to serverLoader.
        if (TextUtils.isEmpty(trackingId)) {
            loadId = DeviceInfo.generateUuid();
        } else {
            loadId = trackingId;
        }
        // Filled by loadFromServer with per-key exceptions, which are laid onto the entries before
        // returning.
        Map resultMap = new HashMap(fetchList.size());
        // FetchTask counts this down once, after requestAds returns.
        CountDownLatch latch = new CountDownLatch(1);
        Task.call(new FetchTask(this, context, loadId, requestParams, fetchList, resultMap, sync, forceRefresh, startTime, latch), BackgroundExecutor.backgroundExecutor);
        if (!sync) {
            // Wait only up to the configured timeout; afterwards fill in what is missing.
            try {
                latch.await(GlobalConfigHelper.getAdOutTimeoutMs(), TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            // Withdrawing the id makes every later loadingKeys check in the background task fail.
            // A task that finishes late therefore stops merging, and this thread fills a copy of
            // fetchList.
            this.loadingKeys.remove(loadId);
            if (latch.getCount() != 0) {
                return fillFromSnapshot(context, requestParams, fetchList, resultMap, loadId);
            }
        }
        // In async mode the latch is already released here, so this returns at once. In sync mode
        // it blocks until the task ends. On an interrupt the flag is restored, the id withdrawn
        // and a filled copy of the map returned.
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            this.loadingKeys.remove(loadId);
            return fillFromSnapshot(context, requestParams, fetchList, resultMap, loadId);
        }
        // Reached only after the task has finished, so fetchList is no longer written to and the
        // errors can be laid on it directly.
        applyErrors(fetchList, resultMap);
        return fetchList;
    }

    /**
     * Copies the pending and error maps under the pending map's lock, then fills and returns the
     * copy, so a task still running never writes into the returned map.
     */
    private Map<String, AdCacheEntry> fillFromSnapshot(Context context, Map<String, String> requestParams, Map<String, AdCacheEntry> pendingMap, Map<String, StrategyException> errorMap, String trackingId) {
        Map<String, AdCacheEntry> snapshot;
        Map<String, StrategyException> errors;
        synchronized (pendingMap) {
            snapshot = new HashMap(pendingMap);
            errors = new HashMap(errorMap);
        }
        fillMissingAds(context, requestParams, snapshot, trackingId);
        applyErrors(snapshot, errors);
        return snapshot;
    }

    /**
     * Runs on the background thread. Keys move from unloadedKeys into loadedKeys (usable) or
     * expiredKeys (found but not usable) as each store answers. It returns early when every key is
     * usable, when forceRefresh is false, or when the caller has withdrawn the load id.
     */
    void requestAds(Context context, String placementId, Map<String, String> requestParams, Map<String, AdCacheEntry> pendingMap, Map<String, StrategyException> errorMap, boolean sync, boolean forceRefresh) {
        // Registers the load id, so that later merges can tell whether the caller is still
        // waiting.
        this.loadingKeys.add(placementId);
        List<String> keyList = new ArrayList();
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            keyList.add(entry.getKey());
        }
        String[] keys = (String[]) keyList.toArray(new String[0]);
        // Kept as a mutable list so that the store steps can remove the keys they find.
        List<String> unloadedKeys = ListUtils.toArrayList(keys);
        List<String> loadedKeys = new ArrayList(keys.length);
        ArrayList<String> expiredKeys = new ArrayList(keys.length);
        loadFromPrimaryCache(context, sync, keys, placementId, pendingMap, unloadedKeys, loadedKeys, expiredKeys);
        loadFromSecondaryCache(context, sync, placementId, pendingMap, unloadedKeys, loadedKeys, expiredKeys);
        // Every key was usable from the local stores, so unloadedKeys is empty here and
        // refreshExpired only rebuilds entries whose error reports isUnitJitStopped.
        if (loadedKeys.size() == keys.length) {
            refreshExpired(context, requestParams, sync, placementId, pendingMap, unloadedKeys);
            this.loadingKeys.remove(placementId);
            return;
        }
        if (!forceRefresh) {
            // Without a forced refresh, entries that are still missing are reported as not loaded.
            for (String key : unloadedKeys) {
                AdCacheEntry entity = new AdCacheEntry(key);
                entity.setPlacementId(placementId);
                entity.setSource("2");
                entity.error = new StrategyException("3208");
                // Stops without merging once the caller has withdrawn the id, since the caller
                // builds its own result from a copy.
                if (!this.loadingKeys.contains(placementId)) {
                    return;
                }
                synchronized (pendingMap) {
                    pendingMap.put(key, entity);
                }
            }
            this.loadingKeys.remove(placementId);
            return;
        }
        // With a forced refresh, both the unloaded keys and the expired keys go to the remote
        // source.
        loadFromServer(context, sync, placementId, pendingMap, unloadedKeys, expiredKeys, errorMap);
        if (!this.loadingKeys.contains(placementId)) {
            return;
        }
        // After a remote exception, unloadedKeys still holds the unserved keys and async mode
        // rebuilds them here; the other outcomes have already cleared it.
        refreshExpired(context, requestParams, sync, placementId, pendingMap, unloadedKeys);
        // The id is withdrawn here as on the other completed paths.
        this.loadingKeys.remove(placementId);
    }

    /**
     * Runs on the caller thread, on a snapshot. Keys still null are built through serverLoader,
     * and each such key is marked "3206" even when it then got an entry. Entries that are valid or
     * expired but not available are also marked "3206". Example: for {a: null, b: usable}, a is
     * built and carries "3206" while b stays unchanged.
     */
    private void fillMissingAds(Context context, Map<String, String> requestParams, Map<String, AdCacheEntry> pendingMap, String trackingId) {
        Map<String, String> missing = new HashMap();
        for (Map.Entry<String, AdCacheEntry> entry : pendingMap.entrySet()) {
            AdCacheEntry entity = entry.getValue();
            if (entity == null) {
                missing.put(entry.getKey(), requestParams.get(entry.getKey()));
            } else if ((entity.isValid() || entity.isExpired()) && !entity.isAvailable(false)) {
                entity.error = new StrategyException("3206");
            }
        }
        if (missing.size() != 0) {
            pendingMap.putAll(this.serverLoader.buildFromMap(context, trackingId, missing));
            for (Map.Entry<String, AdCacheEntry> entry : pendingMap.entrySet()) {
                AdCacheEntry entity = entry.getValue();
                if (entity == null) {
                    AdCacheEntry errorEntity = new AdCacheEntry(entry.getKey());
                    errorEntity.setPlacementId(trackingId);
                    errorEntity.setSource("0");
                    errorEntity.error = new StrategyException("3206");
                    // Replacing the value of a key that is already present is not a structural
                    // change, so the entrySet iteration carries on.
                    pendingMap.put(entry.getKey(), errorEntity);
                } else if (missing.containsKey(entry.getKey())) {
                    entity.error = new StrategyException("3206");
                }
            }
        }
    }

    /**
     * Lays each stored exception onto the entry with the same key. Keys with an empty name, a null
     * exception or no entry are skipped, and nothing happens when either map is null or empty.
     */
    private void applyErrors(Map<String, AdCacheEntry> pendingMap, Map<String, StrategyException> errorMap) {
        if (errorMap != null && errorMap.size() != 0 && pendingMap != null && pendingMap.size() != 0) {
            for (Map.Entry<String, StrategyException> entry : errorMap.entrySet()) {
                String key = entry.getKey();
                StrategyException error = entry.getValue();
                if (!TextUtils.isEmpty(key) && error != null) {
                    AdCacheEntry entity = pendingMap.get(key);
                    if (entity != null) {
                        entity.error = error;
                    }
                }
            }
        }
    }

    /**
     * Queries diskCache for all keys, using queryCachedStrategies in sync mode and queryStrategies
     * otherwise, and a StrategyException counts as finding nothing. Every key found leaves
     * unloadedKeys, isAvailable(sync) decides whether it counts as loaded or expired, and both
     * kinds are merged.
     */
    private void loadFromPrimaryCache(Context context, boolean sync, String[] keys, String placementId, Map<String, AdCacheEntry> pendingMap, List<String> unloadedKeys, List<String> loadedKeys, List<String> expiredKeys) {
        Map<String, AdCacheEntry> entryMap = null;
        try {
            if (sync) {
                entryMap = this.diskCache.queryCachedStrategies(context, placementId, keys);
            } else {
                entryMap = this.diskCache.queryStrategies(context, placementId, keys);
            }
        } catch (StrategyException e) {
        }
        if (entryMap != null && entryMap.size() != 0) {
            for (String key : keys) {
                AdCacheEntry entity = entryMap.get(key);
                if (entity != null) {
                    unloadedKeys.remove(key);
                    if (entity.isAvailable(sync)) {
                        loadedKeys.add(key);
                    } else {
                        expiredKeys.add(key);
                    }
                }
            }
            // The lock pairs with the copy in fillFromSnapshot, so the caller's copy holds either
            // none or all of this batch, and the id check drops the batch once the caller has
            // given up.
            synchronized (pendingMap) {
                if (this.loadingKeys.contains(placementId)) {
                    pendingMap.putAll(entryMap);
                }
            }
        }
    }

    /**
     * Does the same lookup on secondaryCache, limited to the keys diskCache did not return, and
     * also writes each entry it finds into diskCache using the put method that matches the mode.
     */
    private void loadFromSecondaryCache(Context context, boolean sync, String placementId, Map<String, AdCacheEntry> pendingMap, List<String> unloadedKeys, List<String> loadedKeys, List<String> expiredKeys) {
        Map<String, AdCacheEntry> entryMap = null;
        String[] keys = (String[]) unloadedKeys.toArray(new String[0]);
        try {
            if (sync) {
                entryMap = this.secondaryCache.queryCachedStrategies(context, placementId, keys);
            } else {
                entryMap = this.secondaryCache.queryStrategies(context, placementId, keys);
            }
        } catch (StrategyException e) {
        }
        if (entryMap != null && entryMap.size() != 0) {
            for (String key : keys) {
                AdCacheEntry entity = entryMap.get(key);
                if (entity != null) {
                    unloadedKeys.remove(key);
                    if (entity.isAvailable(sync)) {
                        loadedKeys.add(key);
                    } else {
                        expiredKeys.add(key);
                    }
                    if (sync) {
                        this.diskCache.putCachedStrategy(context, key, entity);
                    } else {
                        this.diskCache.putStrategy(context, key, entity);
                    }
                }
            }
            synchronized (pendingMap) {
                if (this.loadingKeys.contains(placementId)) {
                    pendingMap.putAll(entryMap);
                }
            }
        }
    }

    /**
     * Sends the unloaded and expired keys to primaryCache in one query, then takes one of three
     * paths. On an exception, it records that exception for every sent key, and in sync mode it
     * also builds placeholder entries for the unloaded keys. On a null or empty result, it drops
     * the stale expired entries, gives every sent key a "3202" entry and calls both stores' bulk
     * put with null. Otherwise, it stores the result in both stores.
     */
    private void loadFromServer(Context context, boolean sync, String placementId, Map<String, AdCacheEntry> pendingMap, List<String> unloadedKeys, List<String> expiredKeys, Map<String, StrategyException> errorMap) {
        Map<String, AdCacheEntry> entryMap = null;
        List<String> toFetchList = new ArrayList();
        toFetchList.addAll(unloadedKeys);
        toFetchList.addAll(expiredKeys);
        String[] keys = (String[]) toFetchList.toArray(new String[0]);
        StrategyException error = null;
        try {
            if (sync) {
                entryMap = this.primaryCache.queryCachedStrategies(context, placementId, keys);
            } else {
                entryMap = this.primaryCache.queryStrategies(context, placementId, keys);
            }
        } catch (StrategyException e) {
            error = e;
        }
        if (error != null) {
            // errorMap is guarded by the pending map's lock because fillFromSnapshot copies both
            // maps under that lock.
            synchronized (pendingMap) {
                for (String key : keys) {
                    errorMap.put(key, error);
                }
            }
            // In async mode entryMap stays null, so the final merge is skipped and the unloaded
            // keys are left for refreshExpired.
            if (sync) {
                entryMap = new HashMap();
                for (String key : unloadedKeys) {
                    AdCacheEntry entity = new AdCacheEntry(key);
                    entity.error = error;
                    entryMap.put(key, entity);
                }
            }
        } else if (entryMap == null || entryMap.size() == 0) {
            unloadedKeys.clear();
            synchronized (pendingMap) {
                for (String key : expiredKeys) {
                    pendingMap.remove(key);
                }
            }
            expiredKeys.clear();
            if (entryMap == null) {
                entryMap = new HashMap();
            }
            for (String key : keys) {
                AdCacheEntry expiredEntity = new AdCacheEntry(key);
                expiredEntity.error = new StrategyException("3202");
                entryMap.put(key, expiredEntity);
            }
            if (sync) {
                this.diskCache.putCachedStrategies(context, null);
                this.secondaryCache.putCachedStrategies(context, null);
            } else {
                this.diskCache.putStrategies(context, null);
                this.secondaryCache.putStrategies(context, null);
            }
        } else {
            unloadedKeys.clear();
            expiredKeys.clear();
            if (sync) {
                this.diskCache.putCachedStrategies(context, entryMap);
                this.secondaryCache.putCachedStrategies(context, entryMap);
            } else {
                this.diskCache.putStrategies(context, entryMap);
                this.secondaryCache.putStrategies(context, entryMap);
            }
        }
        // The stores above are written whether or not the id is still present; only this merge
        // depends on it.
        synchronized (pendingMap) {
            if (this.loadingKeys.contains(placementId) && entryMap != null) {
                pendingMap.putAll(entryMap);
            }
        }
    }

    /**
     * Does nothing in sync mode. It builds a request from the given keys plus every pending entry
     * whose error reports isUnitJitStopped, runs it through serverLoader with the load id and
     * merges the result. Rebuilt unit-jit entries get error "3009" when they have none, and their
     * old entry is removed first.
     */
    private void refreshExpired(Context context, Map<String, String> requestParams, boolean sync, String trackingId, Map<String, AdCacheEntry> pendingMap, List<String> expiredKeys) {
        if (!sync && pendingMap != null) {
            AdCacheEntry cacheEntry;
            Map<String, String> expiredParams = new HashMap();
            if (expiredKeys.size() != 0) {
                for (String key : expiredKeys) {
                    if (!TextUtils.isEmpty(key)) {
                        expiredParams.put(key, requestParams.get(key));
                    }
                }
            }
            List<String> unitJitList = null;
            if (!pendingMap.isEmpty()) {
                unitJitList = new ArrayList();
                for (Map.Entry<String, AdCacheEntry> entry : pendingMap.entrySet()) {
                    cacheEntry = entry.getValue();
                    if (!(cacheEntry == null || cacheEntry.error == null || !cacheEntry.error.isUnitJitStopped())) {
                        String key = cacheEntry.getKey();
                        unitJitList.add(key);
                        expiredParams.put(key, requestParams.get(key));
                    }
                }
            }
            // When this returns null, the pending map is left untouched.
            Map<String, AdCacheEntry> serverList = this.serverLoader.buildFromMap(context, trackingId, expiredParams);
            if (serverList == null) {
                return;
            }
            if (unitJitList != null && !unitJitList.isEmpty()) {
                for (String key : unitJitList) {
                    cacheEntry = serverList.get(key);
                    if (cacheEntry != null) {
                        if (cacheEntry.error == null) {
                            cacheEntry.error = new StrategyException("3009");
                        }
                        synchronized (pendingMap) {
                            pendingMap.remove(key);
                        }
                    }
                }
            }
            synchronized (pendingMap) {
                // trackingId holds the load id that requestAds received, so this is the same
                // withdrawal check as in the other steps.
                if (this.loadingKeys.contains(trackingId)) {
                    pendingMap.putAll(serverList);
                }
            }
        }
    }
}
