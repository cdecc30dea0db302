/*
 * Matches waiting CachedAd callbacks for one placement with ads from that placement's cache pools,
 * and reports each outcome. putAd registers waiters in pendingAds and mirrors them as weak
 * references in config.ads. load first checks that loading is allowed, then serves one waiter from
 * the primary pool, or from a secondary pool when config.closable permits and no refill is forced.
 * Otherwise it arms a timeout, and it starts a strategy fetch through AdLoadDispatcher unless a
 * fetch is already running. Each served or failed waiter leaves both collections, and timing and
 * results go to EventQueue as strategy, unit and demand events.
 */
package org.galvalor.stark.core.cache4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import org.galvalor.stark.config.GlobalConfigHelper;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.CachedAd;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.PlaybackStatus;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.analytics.DemandReportEvent;
import org.galvalor.stark.core.analytics.EventQueue;
import org.galvalor.stark.core.analytics.StrategyEvent;
import org.galvalor.stark.core.analytics.UnitEvent;
import org.galvalor.stark.core.cache2.AdPool;
import org.galvalor.stark.core.cache2.AdCachePoolManager;
import org.galvalor.stark.core.cache2.CacheKeys;
import org.galvalor.stark.core.strategy.model.AdCacheEntry;
import org.galvalor.stark.core.util2.AdLogTracker;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.openapi.AdCachePool;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.AdDelegateHolder;

/**
 * AdOption is the option type handed to createLoader and read in initConfig. WrapperAd is what
 * createWrapperAd builds from a pooled AdWrapper and what deliverAd passes to a waiter.
 */
public abstract class BaseAdLoader<AdOption extends PlaybackStatus, WrapperAd extends AdBase> {
    /**
     * Static and never cleared: it holds every placement id that reportLoadState has already
     * logged, across all loader instances in the process.
     */
    private static ArrayList<String> reportedPlacements = new ArrayList<>();
    /**
     * Load type of the latest allowed load; used as the key when polling both pools.
     */
    protected String currentKey;
    /**
     * Load type of the latest fetch started; reportLoadResult reports a "PRE" trigger as "0".
     */
    protected String currentRequestId;
    protected Context context;
    protected AdCacheConfig config;
    private AdLoadDispatcher loadDispatcher;
    private AbstractAdLoadManager loader;
    private String poolKey;
    private AdCachePool adPool;
    protected String cacheSource;
    private String extraInfo;
    protected String placementId;
    protected long requestStartTime;
    protected AdOption adOption;
    /**
     * Waiters keyed by slot id. The map is sorted by key, so deliverAd serves the smallest
     * eligible key first.
     */
    private ConcurrentSkipListMap<String, CachedAd> pendingAds;
    private AdPool primaryCache;
    /**
     * Resolved lazily by getSecondaryAd and kept once found; stays null until a lookup succeeds.
     */
    private AdPool secondaryCache;
    /**
     * Set by displayAd; reportErrorCode measures its duration from here.
     */
    private long lastEventTime;
    /**
     * Posts to the main looper; message code 0 is the pending wait timeout.
     */
    private Handler timeoutHandler = new TimeoutHandler(this, Looper.getMainLooper());
    /**
     * Request start time per load type, removed when reportAdLoad reads it.
     */
    private ConcurrentSkipListMap<String, Long> requestTimes;

    /**
     * Called from inside the constructor, before the subclass constructor body and field
     * initialisers run, so overrides must not depend on subclass fields.
     */
    protected abstract void applyConfig(AdCacheConfig config);

    public abstract AbstractAdLoadManager createLoader(Context context, AdOption adOption, AdCacheConfig config);

    public abstract WrapperAd createWrapperAd(AdWrapper wrapper);

    public abstract AdType getAdType();

    /**
     * Order matters: the pool and cacheSource must exist before initConfig copies them, and config
     * must be built before createLoader receives it.
     */
    BaseAdLoader(Context context, String placementId, AdCachePool adPool, AdOption adOption) {
        this.context = context;
        StarkContextHolder.init(context);
        this.placementId = placementId;
        this.adPool = adPool;
        this.adOption = adOption;
        this.poolKey = CacheKeys.buildCacheKey(adPool, placementId);
        this.primaryCache = AdCachePoolManager.getInstance(this.context).getAdPool(this.poolKey);
        // An unknown pool leaves cacheSource empty; load then fails every waiter with UNSPECIFIED.
        this.cacheSource = this.primaryCache == null ? "" : this.primaryCache.getPlacementId();
        this.pendingAds = new ConcurrentSkipListMap<>();
        this.requestTimes = new ConcurrentSkipListMap<>();
        this.loadDispatcher = new AdLoadDispatcher(context);
        initConfig();
        this.loader = createLoader(context, adOption, this.config);
    }

    private void removeFromCache(CachedAd entry) {
        int index;
        if (this.config == null || entry == null || (index = indexOfAd(entry)) == -1) {
            return;
        }
        this.config.ads.remove(index);
    }

    /**
     * Matches by identity and keeps scanning, so with duplicates the last index wins. Cleared weak
     * references never match.
     */
    private int indexOfAd(CachedAd entry) {
        if (this.config == null || entry == null) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i < this.config.ads.size(); i++) {
            CachedAd ad = this.config.ads.get(i).get();
            if (ad != null && ad == entry) {
                index = i;
            }
        }
        return index;
    }

    private void initConfig() {
        this.config = new AdCacheConfig();
        this.config.placementId = this.placementId;
        this.config.title = this.poolKey;
        this.config.sourceId = this.cacheSource;
        // currentKey is still null during construction, so key starts out null.
        this.config.key = this.currentKey;
        this.config.adPool = this.adPool;
        restoreCachedAds();
        this.config.owner = new WeakReference<>(this);
        if (this.primaryCache != null && this.primaryCache.getAdParams() != null) {
            this.config.muted = this.primaryCache.getAdParams().isMuted();
            this.config.width = this.primaryCache.getAdParams().getWidth();
            this.config.height = this.primaryCache.getAdParams().getHeight();
            this.config.fillOnMiss = this.primaryCache.getAdParams().isFillOnMiss();
            this.config.autoLoad = this.primaryCache.getAdParams().isAutoLoad();
            this.config.closable = this.primaryCache.getAdParams().isClosable();
            this.config.cacheTimeout = this.primaryCache.getAdParams().getCacheTimeout();
            // A zero or negative pool timeout falls back to the placement's global interval.
            // Without pool params, cacheTimeout stays 0.
            if (this.config.cacheTimeout <= 0) {
                this.config.cacheTimeout = GlobalConfigHelper.getBstIntervalMs(this.placementId);
            }
            this.extraInfo = this.primaryCache.getAdParams().getExtra();
        }
        // An explicit option overrides the pool's muted flag; null keeps the pool value.
        if (this.adOption.isMuted() != null) {
            this.config.muted = this.adOption.isMuted().booleanValue();
        }
        // getPosition is used as the load timeout. A value of 0 switches to the global source
        // timeout; for example, 0 yields getSourceTimeoutMs(placementId), while 3000 is kept as
        // is.
        long timeoutMs = this.adOption.getPosition();
        if (timeoutMs == 0) {
            timeoutMs = GlobalConfigHelper.getSourceTimeoutMs(this.placementId);
        }
        this.config.loadTimeout = timeoutMs;
        // Called last so the subclass sees the finished config.
        applyConfig(this.config);
    }

    /**
     * Prepends each waiter not yet referenced in config.ads. During construction pendingAds is
     * still empty, so nothing is added.
     */
    private void restoreCachedAds() {
        if (this.config == null) {
            return;
        }
        for (String slotId : this.pendingAds.keySet()) {
            CachedAd ad = this.pendingAds.get(slotId);
            if (indexOfAd(ad) == -1) {
                this.config.ads.add(0, new WeakReference<>(ad));
            }
        }
    }

    private AdWrapper getSecondaryAd() {
        // A failed lookup is retried on the next call; once found, the pool is kept.
        if (this.secondaryCache == null) {
            this.secondaryCache = AdCachePoolManager.getInstance(this.context).getCachedAd(this.adPool, this.poolKey);
        }
        if (this.secondaryCache == null) {
            return null;
        }
        // Polls with currentKey, then stamps this placement and source on the ad so it is
        // attributed to the placement that used it.
        AdWrapper wrapper = (AdWrapper) this.secondaryCache.pollAd(this.currentKey);
        if (wrapper != null) {
            wrapper.mBaseAdParameter.demandAdPositionId = this.placementId;
            wrapper.mBaseAdParameter.demandPoolUnitId = this.cacheSource;
        }
        return wrapper;
    }

    private void scheduleTimeout() {
        // Keeps at most one pending timeout: each call restarts the wait at config.cacheTimeout
        // milliseconds from now.
        if (this.timeoutHandler.hasMessages(0)) {
            this.timeoutHandler.removeMessages(0);
        }
        this.timeoutHandler.sendEmptyMessageDelayed(0, this.config.cacheTimeout);
    }

    private void markRequestTime() {
        // Only the first request of a burst sets the start time. Requests that join a running load
        // keep it, so take in reportLoadResult spans the whole wait.
        if (!isBusy()) {
            this.requestStartTime = SystemClock.elapsedRealtime();
        }
    }

    private void markEventTime() {
        this.lastEventTime = SystemClock.elapsedRealtime();
    }

    private void startLoad(String type) {
        this.config.expireTime = this.requestStartTime;
        // Recorded here rather than in load, so reportLoadResult describes the fetch that was
        // actually started.
        this.currentRequestId = type;
        this.loadDispatcher.setListener(new DispatcherCallback(this));
        // Installs a new DispatcherCallback before each fetch and passes the pool's extraInfo as
        // the placement type.
        this.loadDispatcher.loadAd(this.placementId, this.extraInfo);
    }

    /**
     * Checks run in this order: missing placement id, SDK not initialised, then the delegate's
     * per-type permission, which is consulted only when the strategy is off. Each failure fails
     * every waiter and reports a strategy event with no holder.
     */
    private boolean checkLoadAllowed(String type) {
        if (TextUtils.isEmpty(this.placementId)) {
            notifyAllFailed(ErrorCode.UNSPECIFIED);
            reportLoadResult(null, ErrorCode.UNSPECIFIED);
            return false;
        } else if (!StarkAdManager.isInitialized()) {
            notifyAllFailed(ErrorCode.STARK_SDK_NOT_INIT);
            reportLoadResult(null, ErrorCode.STARK_SDK_NOT_INIT);
            return false;
        } else if (!StarkAdManager.isStrategyEnabled() && !AdDelegateHolder.isAllowed(type, this.placementId, getAdType())) {
            notifyAllFailed(ErrorCode.STARK_CLOSED);
            reportLoadResult(null, ErrorCode.STARK_CLOSED);
            return false;
        } else {
            return true;
        }
    }

    private void addToCache(CachedAd entry) {
        if (this.config == null || entry == null) {
            return;
        }
        this.config.ads.add(0, new WeakReference<>(entry));
    }

    private void notifyError(ErrorCode errCode) {
        notifyFailure(errCode, "");
    }

    public void putAd(String slotId, CachedAd ad) {
        // Empty or "PRE" slot ids and null ads are ignored. "PRE" is the load type that serves no
        // one, so it never becomes a waiter key.
        if (TextUtils.isEmpty(slotId) || "PRE".equals(slotId) || ad == null) {
            return;
        }
        // Reusing a slot id replaces the earlier waiter in the map, but that waiter's weak
        // reference stays in config.ads.
        this.pendingAds.put(slotId, ad);
        addToCache(ad);
    }

    /**
     * If the subclass returns null, every waiter fails with NETWORK_NO_FILL, not just one.
     */
    private void deliverWrapperAd(@NonNull AdWrapper result) {
        WrapperAd ad = createWrapperAd(result);
        if (ad != null) {
            deliverAd(ad);
        } else {
            notifyAllFailed(ErrorCode.NETWORK_NO_FILL);
        }
    }

    /**
     * Example: type "home" with an empty primary pool and config.closable false arms the timeout,
     * then starts a fetch unless one is running. With an ad in the pool, the first waiter gets it
     * and a fetch still starts to refill.
     */
    public void load(String type, boolean forceRequest) {
        // Runs before the checks, so reportLoadResult has a start time even when a check rejects
        // the request.
        markRequestTime();
        if (!checkLoadAllowed(type)) {
            return;
        }
        this.currentKey = type;
        // Keyed by load type, but reportAdLoad looks times up by slot id. A waiter therefore gets
        // a duration only when its slot id equals this type; otherwise take is -1.
        recordRequestTime(type);
        if (this.primaryCache == null) {
            notifyAllFailed(ErrorCode.UNSPECIFIED);
            reportLoadResult(null, ErrorCode.UNSPECIFIED);
            return;
        }
        // A "PRE" load serves no waiter and arms no timeout; it only starts a fetch.
        if (!"PRE".equals(this.currentKey)) {
            AdWrapper result = (AdWrapper) this.primaryCache.pollAd(this.currentKey);
            reportLoadState(this.primaryCache, result);
            if (result != null) {
                deliverWrapperAd(result);
            } else if (this.config.closable && !forceRequest) {
                AdWrapper wrapper = getSecondaryAd();
                if (wrapper != null) {
                    deliverWrapperAd(wrapper);
                } else {
                    scheduleTimeout();
                }
            } else {
                scheduleTimeout();
            }
        }
        // Reached whether or not a waiter was just served, so every allowed load refills unless a
        // dispatcher or loader fetch is already in flight.
        if (isBusy()) {
            AdLogTracker.logIsLoading(this.currentKey, this.placementId);
        } else {
            startLoad(type);
        }
    }

    /**
     * Busy while either the strategy fetch or the ad load that follows it is running.
     */
    public boolean isBusy() {
        boolean dispatcherBusy = this.loadDispatcher.isLoading();
        boolean loaderBusy = this.loader.isLoading();
        return dispatcherBusy || loaderBusy;
    }

    private void removeAdFromPool(CachedAd entry) {
        // After removeAd has taken the slot out, this drops any other slot ids that still map to
        // the same object.
        if (entry == null || !this.pendingAds.containsValue(entry)) {
            return;
        }
        Iterator<String> it = this.pendingAds.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            if (entry == this.pendingAds.get(key)) {
                it.remove();
            }
        }
    }

    private void recordRequestTime(String type) {
        this.requestTimes.put(type, Long.valueOf(SystemClock.elapsedRealtime()));
    }

    /**
     * Ends a wait for this placement: with no error the waiters get the ads the load pooled,
     * otherwise (e.g. the wait timed out) they get a pooled ad if one came in meanwhile, or fail.
     */
    void finishLoading(ErrorCode errCode) {
        // Cancels the wait armed by scheduleTimeout so it cannot end this wait a second time.
        this.timeoutHandler.removeMessages(0);
        if (errCode == null) {
            notifyResultOk();
        } else {
            notifyFailure(errCode, "");
        }
    }

    void notifyResultOk() {
        notifyFailureOrFill(ErrorCode.RESULT_0K, "", false);
    }

    void displayAd(String type, AdCacheEntry entry) {
        // A fresh LoaderListener is installed before each load, and the time marked here is what
        // reportErrorCode measures from.
        this.loader.setListener(new LoaderListener(this));
        markEventTime();
        this.loader.load(type, entry);
    }

    void notifyFailure(ErrorCode errCode, String msg) {
        notifyFailureOrFill(errCode, msg, true);
    }

    /**
     * Serves one waiter from the primary pool. fallback is true only on the failure path, which
     * also tries the secondary pool if getSecondaryAd has already resolved it. If nothing is
     * found, notifyFailure(X) fails all waiters with X, while notifyResultOk fails them with
     * NETWORK_NO_FILL.
     */
    private void notifyFailureOrFill(ErrorCode errCode, String msg, boolean fallback) {
        // With no waiters, neither pool is polled.
        if (this.pendingAds == null || this.pendingAds.size() == 0) {
            return;
        }
        if (this.primaryCache == null) {
            notifyAllFailed(ErrorCode.UNSPECIFIED);
            return;
        }
        AdWrapper result = (AdWrapper) this.primaryCache.pollAd(this.currentKey);
        if (fallback && result == null && this.secondaryCache != null) {
            result = getSecondaryAd();
        }
        if (result != null) {
            deliverWrapperAd(result);
        } else {
            notifyAllFailed(fallback && errCode != null ? errCode : ErrorCode.NETWORK_NO_FILL);
        }
    }

    protected void deliverAd(WrapperAd ad) {
        if (this.pendingAds == null || this.pendingAds.size() == 0) {
            return;
        }
        // Walks waiters in key order and serves only the first one with a non-empty key and a
        // non-null value. For example, with waiters "a" and "b" and one ad, "a" gets it and "b"
        // keeps waiting.
        Iterator it = this.pendingAds.entrySet().iterator();
        while (true) {
            if (it.hasNext()) {
                Map.Entry<String, CachedAd> item = (Map.Entry) it.next();
                if (!TextUtils.isEmpty(item.getKey()) && item.getValue() != null) {
                    CachedAd value = item.getValue();
                    String slotId = item.getKey();
                    BaseAdParameter adParam = ad.getAdParameter();
                    if (adParam != null) {
                        // Records which slot the ad went to before it is reported and handed over.
                        adParam.demandPagerUnitId = slotId;
                    }
                    reportAdLoad(slotId, ad);
                    value.onAdLoaded(ad);
                    it.remove();
                    removeFromCache(value);
                    break;
                }
            } else {
                break;
            }
        }
    }

    /**
     * Unlike deliverAd, this fails every eligible waiter, and each one is reported as a demand
     * event with resultCode "-1".
     */
    protected void notifyAllFailed(ErrorCode errCode) {
        if (this.pendingAds == null || this.pendingAds.size() == 0) {
            return;
        }
        Iterator it = this.pendingAds.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, CachedAd> item = (Map.Entry) it.next();
            if (!TextUtils.isEmpty(item.getKey()) && item.getValue() != null) {
                CachedAd value = item.getValue();
                reportAdLoad(item.getKey(), null);
                value.onAdFailed(errCode);
                it.remove();
                removeFromCache(value);
            }
        }
    }

    /**
     * slotId must not be null, because ConcurrentSkipListMap rejects null keys. An unknown id
     * changes nothing.
     */
    public void removeAd(String slotId) {
        CachedAd ad = this.pendingAds.remove(slotId);
        removeAdFromPool(ad);
        removeFromCache(ad);
    }

    void reportLoadResult(CacheEntryHolder result, ErrorCode errCode) {
        StrategyEvent event = new StrategyEvent();
        StrategyEvent.StrategyInfo info = new StrategyEvent.StrategyInfo();
        info.unitId = this.cacheSource;
        info.adposId = this.placementId;
        // "0" when the started fetch was a "PRE" load, otherwise "1". take spans from the first
        // request of the burst.
        info.triggerType = "PRE".equals(this.currentRequestId) ? "0" : "1";
        info.take = SystemClock.elapsedRealtime() - this.requestStartTime;
        if (result != null) {
            if (result.adInfo != null) {
                info.sessionId = result.adInfo.getSessionId();
                info.strategyType = result.adInfo.getStrategyType();
            }
            info.resultCode = result.primaryCache.code;
            info.configResultCode = result.secondaryCache.code;
        } else {
            info.resultCode = ErrorCode.UPDATE_STRATEGY_FAIL.code;
            info.configResultCode = errCode.code;
        }
        event.setStrategyInfo(info);
        EventQueue.enqueue(this.context, event);
    }

    void reportErrorCode(ErrorCode errorCode, int displayCode) {
        UnitEvent event = new UnitEvent();
        // Time since the last displayAd call. Before any displayAd, lastEventTime is 0, so this is
        // the time since boot.
        long duration = SystemClock.elapsedRealtime() - this.lastEventTime;
        event.setUnitInfo(this.config);
        event.setTake(duration);
        event.setResult(errorCode, displayCode);
        EventQueue.enqueue(this.context, event);
    }

    private void reportAdLoad(String key, WrapperAd ad) {
        Long time = this.requestTimes.remove(key);
        // -1 when no start time is stored under this key. The stored time is removed either way,
        // so each one is used at most once.
        long duration = time == null ? -1L : SystemClock.elapsedRealtime() - time.longValue();
        DemandReportEvent.DemandInfo info = new DemandReportEvent.DemandInfo();
        info.demandUnitId = this.cacheSource;
        info.demandAdposId = this.placementId;
        info.demandPagerId = key;
        info.take = duration;
        // "200" only when an ad with parameters came back; otherwise "-1".
        if (ad != null) {
            BaseAdParameter baseAdInfo = ad.getAdParameter();
            if (baseAdInfo != null) {
                info.resultCode = "200";
                info.sessionId = baseAdInfo.sessionId;
                info.adposId = baseAdInfo.adPositionId;
                info.unitId = baseAdInfo.cachePoolUnitId;
                info.style = String.valueOf(baseAdInfo.starkAdType.typeCode);
                info.priority = String.valueOf(baseAdInfo.echelonLevel);
                info.weight = baseAdInfo.indexInEchelon;
                info.sourceId = baseAdInfo.sourceTag;
                // When the ad carries a separate real placement id, that id is reported as
                // placementId and the ad's own pid as mediationId.
                if (!TextUtils.isEmpty(baseAdInfo.realPlacementId)) {
                    info.placementId = baseAdInfo.realPlacementId;
                    info.mediationId = baseAdInfo.getAdPid();
                } else {
                    info.placementId = baseAdInfo.getAdPid();
                }
            } else {
                info.resultCode = "-1";
            }
        } else {
            info.resultCode = "-1";
        }
        DemandReportEvent event = new DemandReportEvent();
        event.setDemandInfo(info);
        EventQueue.enqueue(this.context, event);
    }

    private void reportLoadState(AdPool pool, AdWrapper ad) {
        // -1 on the first request for this placement, otherwise whether an ad was found
        int hasEverGot;
        if (!reportedPlacements.contains(this.placementId)) {
            reportedPlacements.add(this.placementId);
            hasEverGot = -1;
        } else {
            hasEverGot = ad == null ? 0 : 1;
        }
        // Logs "nu" and weight -1 when nothing was found; pool.size() is read after the poll.
        AdLogTracker.logGet(this.currentKey, this.placementId, ad == null ? "nu" : ad.mBaseAdParameter.cachePoolStrategy, hasEverGot, ad == null ? -1 : ad.weight, pool.size());
    }
}
