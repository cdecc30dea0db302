/*
 * Places native feed ads into a RecyclerView feed at positions computed from per-scene line
 * settings in the ad config. refresh checks the config gates, resets state and asks for ads; on
 * its first successful run it also attaches a scroll listener whose throttled onScrolled calls
 * shouldLoad and then requestAds. requestAds sizes a batch with computeLoadCount, fetchAds builds
 * one SDK loader per ad, and handleLoadedAds passes each ad to insertAd. insertAd picks a slot
 * with computeNextAdPosition, rejects slots too close to earlier ads, and notifies the listener on
 * the UI thread. Loading stays blocked while offset is -1, which reset sets and only setOffset
 * clears.
 */
package com.fennomex.camera.lite.feed.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bolts.Task;

import com.fennomex.camera.lite.ad.pid.StarkPidManager;
import com.fennomex.camera.lite.square.stats.EventReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.galvalor.stark.openapi.StarkSdk;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdLoader;
import org.galvalor.stark.openapi.NativeAdOptions2;
import org.galvalor.stark.openapi.AdEventListener3;

public class RecyclerFlowAdManager {
    Context context;
    INativeRecyclerViewFlowAdListener adListener;
    List<NativeAd2> adList;
    private ViewGroup container;
    /**
     * Insertion-ordered map from feed position to the ad placed there; findPositionOf searches it
     * by ad identity.
     */
    private Map<Integer,NativeAd2> positionAdMap;
    /**
     * Positions in the order ads were placed since the last reset; its size is the shown count,
     * and shouldLoad checks its last entry.
     */
    private List<Integer> adPositions;
    /**
     * Placed positions that shouldLoad has already seen on screen, so each one triggers at most
     * one extra load.
     */
    private List<Integer> shownPositions;
    int sceneId;
    boolean canLoad = true;
    boolean ready = true;
    private boolean firstRun = true;
    /**
     * Time of the last scroll event that was not throttled.
     */
    private long lastScrollTime;
    private String placementId;
    private int reportIndex;
    /**
     * Set when a request arrives before the offset is known; setOffset replays it.
     */
    private boolean pendingLoad = false;
    /**
     * -1 after reset means the feed offset is unknown and every load waits; otherwise it is added
     * to the first ad slot.
     */
    private int offset;
    private String unitId;
    /**
     * -1 means no ad has been placed since reset, so the next slot is based on the start line
     * instead of the interval.
     */
    private int lastAdPosition;
    /**
     * Trailing items subtracted from the adapter count so ads are never placed among them.
     */
    private int footerCount;
    private RecyclerView.OnScrollListener scrollListener = new FeedScrollListener(this);

    public RecyclerFlowAdManager(Context context, int sceneId, String placementId, INativeRecyclerViewFlowAdListener adListener, ViewGroup container) {
        this.context = context;
        this.placementId = placementId;
        this.sceneId = sceneId;
        this.adListener = adListener;
        this.container = container;
        adList = new ArrayList<>();
        positionAdMap = new LinkedHashMap<>();
        adPositions = new ArrayList<>();
        shownPositions = new ArrayList<>();
        // Resolved once here; all SDK cache, preload and canShow calls use this unit id.
        unitId = StarkPidManager.getInstance(context).resolvePid(placementId);
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    /**
     * Span count for grid and staggered grid managers, 1 for any other layout, 0 when the host is
     * gone.
     */
    private int getColumnCount() {
        if (isInvalid()) {
            return 0;
        }
        int res = 1;
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
            if (layoutManager != null) {
                if (layoutManager instanceof GridLayoutManager) {
                    res = ((GridLayoutManager) layoutManager).getSpanCount();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    res = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
                }
            }
        }
        return res;
    }

    private int getShownCount() {
        if (adPositions != null) {
            return adPositions.size();
        }
        return 0;
    }

    private int computeNextAdPosition() {
        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        int columns = getColumnCount();
        int shown = getShownCount();
        // Counts the ad about to be placed, so the first ad uses shown 1.
        shown++;
        int result;
        if (lastAdPosition == -1) {
            int startLine = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getGalleryStartLine(sceneId);
            result = startLine * columns + offset;
        } else {
            int interval = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getGalleryIntervalLine(sceneId);
            result = lastAdPosition + interval * columns;
            // shift the slot so consecutive ads spread across the columns
            result += (result + (columns - 1) * shown) % columns + 1;
        }
        // A slot already scrolled past moves to the last visible item; with an odd column count it
        // is shifted further, e.g. last 30, shown 2, 3 columns gives (30 + 2) % 3 = 2, so 32.
        if (result < first) {
            if (shown > 1) {
                int diff = 0;
                if (columns % 2 != 0) {
                    diff = (last + (shown - 1) * (columns - 1)) % columns;
                }
                result = last + diff;
            } else {
                result = last;
            }
        }
        int count = getAdjustedItemCount();
        return result <= count ? result : count;
    }

    /**
     * Rows left from the first visible item, divided by the interval, give how many ads fit; e.g.
     * 60 items, first 0, 3 columns, interval 4 gives 60 / 3 / 4 = 5. At or above the batch size
     * the batch size is returned. Below it, the first batch floors the value, while later batches
     * round up and are cut to the ads still allowed, e.g. max 6 with 2 placed leaves 4.
     */
    private int computeLoadCount() {
        int max = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getBatchRequestSize(sceneId);
        int interval = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getGalleryIntervalLine(sceneId);
        final int itemCount = getAdjustedItemCount();
        int columns = getColumnCount();
        // A float, so the divisions below keep fractions until the final rounding.
        float loadCount = itemCount - getFirstVisiblePosition();
        if (loadCount <= 0) {
            return 0;
        }
        loadCount = loadCount / columns;
        if (loadCount <= 0) {
            return 0;
        }
        loadCount = loadCount / interval;

        if (loadCount < max) {
            int size = adPositions.size();
            if (size > 0) {
                int required = (int) Math.ceil(loadCount);
                int remain = getMaxAdCount() - size;
                required = Math.abs(remain) < required ? Math.abs(remain) : required;
                return required;
            } else {
                return (int) Math.floor(loadCount);
            }
        }
        return max;
    }

    /**
     * Returns false while the offset is unknown or the per-dozen cap is reached. Otherwise it
     * estimates the next slot without the column shift that computeNextAdPosition adds, and loads
     * when that slot has been scrolled past, is on screen, or when the last placed ad becomes
     * visible for the first time.
     */
    private boolean shouldLoad() {
        if (offset == -1) {
            return false;
        }
        int maxCount = getMaxAdCount();
        if (adPositions != null) {
            if (getShownCount() >= maxCount) {
                return false;
            }
        }

        int first = getFirstVisiblePosition();
        int last = getLastVisiblePosition();
        int next;
        if (lastAdPosition == -1) {
            next = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getGalleryStartLine(sceneId) * getColumnCount();
            next = offset + next;
        } else {
            next = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getGalleryIntervalLine(sceneId) * getColumnCount();
            next = lastAdPosition + next;
        }
        if (next < first) {
            return true;
        }
        if (adPositions != null && !adPositions.isEmpty()) {
            int index = adPositions.size() - 1;
            if (index >= 0) {
                Integer lastReport = adPositions.get(index);
                if (!shownPositions.contains(lastReport)) {
                    if (lastReport >= first && lastReport <= last) {
                        // Recording the position makes this branch fire only once per placed ad.
                        shownPositions.add(lastReport);
                        return true;
                    }
                }
            }
        }
        return next >= first && next <= last;
    }

    /**
     * Every position helper returns 0 while this is true, and fetchAds returns null.
     */
    final boolean isInvalid() {
        if (context == null || container == null) {
            return true;
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        } else if (container.getContext() instanceof Activity) {
            return ((Activity) container.getContext()).isFinishing();
        }
        return false;
    }

    /**
     * After reset the offset is -1, so the call is only remembered until setOffset supplies it.
     */
    private void requestAds() {
        if (offset == -1) {
            pendingLoad = true;
            return;
        }
        int size = computeLoadCount();
        handleLoadedAds(fetchAds(size));
    }

    final void onScrolled() {
        final long now = System.currentTimeMillis();
        // Events within 100 ms of the last handled one are dropped; abs also accepts a clock that
        // moved backwards.
        if (Math.abs(now - lastScrollTime) < 100) {
            return;
        }
        lastScrollTime = now;
        if (shouldLoad()) {
            requestAds();
        }
    }

    private void unregisterScrollListener() {
        if (container == null) {
            return;
        }
        if (container instanceof RecyclerView) {
            ((RecyclerView) container).removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Clears all placement state and sets the offset to -1, so no load runs until setOffset is
     * called again. Cached ads that are not destroyed, expired or already counted as an impression
     * are handed back through canShow; the rest lose their listener and are destroyed. A return
     * event with action 1 is then sent.
     */
    private void reset() {
        canLoad = true;
        reportIndex = 0;
        lastAdPosition = -1;
        offset = -1;
        if (adPositions != null) {
            adPositions.clear();
        }
        if (shownPositions != null) {
            shownPositions.clear();
        }
        if (positionAdMap != null) {
            positionAdMap.clear();
        }
        if (adList != null) {
            for (NativeAd2 nativeAd : adList) {
                if (nativeAd != null) {
                    if (isAdUsable(nativeAd)) {
                        StarkSdk.canShow(unitId, placementId, nativeAd);
                    } else {
                        nativeAd.setEventListener((AdEventListener3) null);
                        nativeAd.destroy();
                    }
                }
            }
            adList.clear();
            reportReturnEvent(1);
        }
    }

    /**
     * Loading needs a nonzero scene, a placement id, an enabled scene, a max show count above zero
     * and a stored count below it. The time since the stored last-request time must also be at
     * least the configured interval. Stored values are keyed by the scene id combined with a key
     * constant.
     */
    private boolean isLoadAllowed() {
        if (sceneId == 0 || TextUtils.isEmpty(placementId)) {
            return false;
        }
        com.fennomex.camera.lite.ad.config.AdConfig adConfig = com.fennomex.camera.lite.ad.config.AdConfig.getInstance();
        if (!adConfig.isEnabled(sceneId)) {
            return false;
        }
        int max = adConfig.getMaxShowNum(sceneId);
        if (max == 0) {
            return false;
        }
        int count = com.fennomex.camera.lite.ad.config.AdRecordStore.getShowCount(context, sceneId + com.fennomex.camera.lite.ad.config.AdRecordStore.countKey);
        if (count >= max) {
            return false;
        }
        final long interval = adConfig.getRequestIntervalMillisOrZero(sceneId);
        long lastTime = com.fennomex.camera.lite.ad.config.AdRecordStore.getRecordLong(context, sceneId + com.fennomex.camera.lite.ad.config.AdRecordStore.lastTimeKey, 0);
        return Math.abs(System.currentTimeMillis() - lastTime) >= interval;
    }

    /**
     * With no cached ad for the unit it starts a preload and returns null, so handleLoadedAds only
     * reports an empty load. Otherwise the request is cut to the cached count. Each loader gets
     * the scene strategy as its options placement id, and each shares the returned list through
     * its AdLoadListener.
     */
    final List<NativeAd2> fetchAds(int count) {
        if (isInvalid()) {
            return null;
        }
        final String strategy = com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getStrategy(sceneId);
        // nothing cached yet: start a preload and try again later
        if (StarkSdk.getNativeCount(unitId) == 0) {
            StarkSdk.preloadPlacements(new String[]{unitId});
            return null;
        }
        final ArrayList<NativeAd2> result = new ArrayList<>();
        final int actualCount = count > StarkSdk.getNativeCount(unitId) ? StarkSdk.getNativeCount(unitId) : count;
        for (int i = 0; i < actualCount; i++) {
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context.getApplicationContext(), placementId, unitId);
            NativeAdOptions2.Builder optionsBuilder = new NativeAdOptions2.Builder();
            optionsBuilder.setPlacementId(strategy);
            NativeAdOptions2 options = optionsBuilder.build();
            builder.setOptions(options);
            NativeAdLoader loader = builder.build();
            loader.loadWithListener(new AdLoadListener(this, result));
            loader.load();
        }
        return result;
    }

    /**
     * Upper limit on ads placed between resets, checked by shouldLoad and computeLoadCount.
     */
    private int getMaxAdCount() {
        return com.fennomex.camera.lite.ad.config.AdConfig.getInstance().getFeedCountPerDozen(sceneId);
    }

    /**
     * A slot is taken if an ad sits on it or on any of the interval - 1 positions before it; e.g.
     * interval 4 and position 22 checks 22, 21, 20 and 19.
     */
    private boolean isPositionFree(int position) {
        if (adPositions == null) {
            return false;
        }
        com.fennomex.camera.lite.ad.config.AdConfig config = com.fennomex.camera.lite.ad.config.AdConfig.getInstance();
        int interval = config.getGalleryIntervalLine(sceneId);
        for (int i = 0; i < interval; i++) {
            if (adPositions.contains(position - i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adapter count minus footers, or 0 with no adapter or an empty adapter.
     */
    private int getAdjustedItemCount() {
        if (container instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) container).getAdapter();
            if (adapter != null && adapter.getItemCount() > 0) {
                return adapter.getItemCount() - footerCount;
            }
        }
        return 0;
    }

    /**
     * Only LinearLayoutManager and its subclasses such as GridLayoutManager are read; a staggered
     * grid yields 0 here and in getFirstVisiblePosition.
     */
    private int getLastVisiblePosition() {
        if (isInvalid()) {
            return 0;
        }
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
            if (layoutManager != null && (layoutManager instanceof LinearLayoutManager)) {
                return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
        return 0;
    }

    // Entry points used by the load and scroll listeners, which are separate classes.
    static Pair accessFindPositionOf(RecyclerFlowAdManager manager, NativeAd2 ad) {
        return manager.findPositionOf(ad);
    }

    private void reportReturnEvent(int callbackNum) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "home_feed_ad_return");
        bundle.putString("from_source_s", "home_page");
        bundle.putString("action_s", callbackNum + "");
        EventReporter.sendEvent(67244405, bundle);
    }

    static void accessReportLoadEvent(RecyclerFlowAdManager manager, List list) {
        manager.reportLoadEvent(list);
    }

    /**
     * Every call counts, including null or empty batches reported as size 0. from_position numbers
     * the reports since the last reset.
     */
    void reportLoadEvent(List<NativeAd2> addedList) {
        int size = 0;
        if (addedList != null && !addedList.isEmpty()) {
            size = addedList.size();
        }
        reportIndex++;
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "home_feed_ad_number");
        bundle.putString("from_source_s", "home_page");
        bundle.putString("action_s", size + "");
        bundle.putString("from_position_s", reportIndex + "");
        EventReporter.sendEvent(67244405, bundle);
    }

    /**
     * Compares by reference and returns the first match in insertion order, or null if the ad is
     * not placed or after destroy.
     */
    Pair<Integer,NativeAd2> findPositionOf(NativeAd2 ad) {
        if (positionAdMap == null) {
            return null;
        }
        Iterator<Integer> iterator = positionAdMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer position = iterator.next();
            NativeAd2 tmp = positionAdMap.get(position);
            if (tmp == ad) {
                return new Pair<>(position, ad);
            }
        }
        return null;
    }

    private int getFirstVisiblePosition() {
        if (isInvalid()) {
            return 0;
        }
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
            if (layoutManager != null && (layoutManager instanceof LinearLayoutManager)) {
                return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
        }
        return 0;
    }

    static void accessNotifyAdShown(RecyclerFlowAdManager manager, int position, NativeAd2 ad) {
        manager.notifyAdShown(position, ad);
    }

    public void refresh() {
        if (com.fennomex.camera.lite.ad.AdConfigManager.getCondition().isAllowed()) {
            return;
        }

        if (!isLoadAllowed()) {
            return;
        }
        // Reset leaves the offset at -1, so the following requestAds only sets pendingLoad and the
        // actual load runs in setOffset.
        reset();
        requestAds();
        // The listener and the last-request time are set only on the first refresh that passes the
        // gates, so later interval checks measure from that time.
        if (firstRun) {
            firstRun = false;
            registerScrollListener();
            com.fennomex.camera.lite.ad.config.AdRecordStore.recordShowTime(context, sceneId + com.fennomex.camera.lite.ad.config.AdRecordStore.lastTimeKey);
        }
    }

    /**
     * Passing -1 keeps loading blocked, and a pending request is then deferred again.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        if (pendingLoad) {
            pendingLoad = false;
            requestAds();
        }
    }

    private void registerScrollListener() {
        if (isInvalid()) {
            return;
        }
        if (container instanceof RecyclerView) {
            ((RecyclerView) container).addOnScrollListener(scrollListener);
        }
    }

    /**
     * reset must come first because it still needs unitId and placementId. The listener is
     * removed even while the owning Activity is finishing.
     */
    public void destroy() {
        reset();

        unregisterScrollListener();

        if (adList != null) {
            adList.clear();
            adList = null;
        }
        if (adPositions != null) {
            adPositions.clear();
            adPositions = null;
        }
        if (shownPositions != null) {
            shownPositions.clear();
            shownPositions = null;
        }
        if (positionAdMap != null) {
            positionAdMap.clear();
            positionAdMap = null;
        }
        // With the context null, isInvalid stays true, so later calls place nothing.
        adListener = null;
        unitId = null;
        placementId = null;
        context = null;
    }

    private void handleLoadedAds(List<NativeAd2> listInput) {
        // Reported before the empty check so failed fetches are counted too.
        reportLoadEvent(listInput);
        if (listInput == null || listInput.isEmpty()) {
            return;
        }
        final int size = listInput.size();
        for (int i = 0; i < size; i++) {
            // Only the final ad of the batch is flagged as last.
            insertAd(listInput.get(i), i == size - 1);
        }
    }

    /**
     * Ads that cannot be placed because loading is off or the offset is unknown go back through
     * canShow. pendingLoad is set from the offset so setOffset can try again.
     */
    private void insertAd(final NativeAd2 ad, boolean isLast) {
        if (ad == null) {
            return;
        }
        if (!canLoad) {
            StarkSdk.canShow(unitId, placementId, ad);
            return;
        }
        pendingLoad = offset == -1;
        if (pendingLoad) {
            StarkSdk.canShow(unitId, placementId, ad);
            return;
        }
        if (isInvalid()) {
            return;
        }
        if (adListener == null) {
            return;
        }

        final int position = computeNextAdPosition();
        // Position 0 skips the spacing check.
        if (position > 0 && !isPositionFree(position)) {
            StarkSdk.canShow(unitId, placementId, ad);
            return;
        }
        // Updated before notifying so the next slot uses the interval path. The maps change on the
        // calling thread, while the callback runs later on the UI thread.
        lastAdPosition = position;
        notifyAdInserted(position, ad, isLast);
        positionAdMap.put(position, ad);
        if (adPositions != null) {
            adPositions.add(position);
        }
    }

    private void notifyAdInserted(final int position, final NativeAd2 ad, final boolean isLast) {
        if (adListener != null) {
            // Task.call with the UI thread executor runs the callback on the main thread.
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    adListener.onAdInserted(position, ad, isLast);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    void notifyAdShown(final int position, final NativeAd2 ad) {
        if (adListener != null) {
            Task.call(new Callable<Void>() {
                @Override
                public Void call() {
                    adListener.onAdShown(position, ad);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Unusable ads are destroyed in reset; usable ones are handed back to the SDK.
     */
    private boolean isAdUsable(@NonNull NativeAd2 ad) {
        return !ad.isDestroyed() && !ad.isExpired() && !ad.isRecordedImpression();
    }

    public interface INativeRecyclerViewFlowAdListener {

        /**
         * isFinalAd is true for the last ad of each fetched batch.
         */
        void onAdInserted(int position, NativeAd2 ad, boolean isFinalAd);

        void onAdsExhausted();

        void onAdShown(int position, NativeAd2 ad);

        /** A feed ad was tapped. */
        default void onAdClicked() {
        }
    }
}
