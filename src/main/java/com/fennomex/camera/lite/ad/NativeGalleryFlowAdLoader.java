/*
 * Places native ads inside a scrolling gallery list, either a ListView or a RecyclerView, at line
 * intervals that AdConfig sets per gallery mode. load checks the daily and request-interval
 * limits, requests a first batch and attaches a scroll listener; onScrollLoad then requests more
 * when the next ad line comes into view. Positions are kept as lines (rows of spanCount items) and
 * turned into adapter indexes by calcAdIndex, which subtracts the ads already placed. Each placed
 * ad is recorded in adPositions and adsByPosition and posted to the listener on the UI thread, and
 * release ends the loader for good.
 */
package com.fennomex.camera.lite.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import bolts.Task;

import com.fennomex.camera.lite.ad.config.AdConfig;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.ad.pid.StarkPidManager;
import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.analytics.StatsReporter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.galvalor.stark.openapi.AdEventListener3;
import org.galvalor.stark.openapi.StarkSdk;

public class NativeGalleryFlowAdLoader {
    /**
     * Label sent with the statistics events, set once from galleryMode in the constructor.
     */
    private String fromSource;
    /**
     * Running number of reportAdNumber calls, sent as from_position_s so each report in a session
     * is numbered.
     */
    private int reportCount;
    private String adUnitId;
    /**
     * Time of the last onScrollLoad evaluation, used to drop calls that arrive within 100 ms of
     * it.
     */
    private long lastScrollTime;
    private String placementKey;
    /**
     * Line of the most recently placed ad, or -1 before the first one, which makes the next
     * position start from the configured start line.
     */
    private int lastAdPosition = -1;
    /**
     * Adapter indexes where ads were placed, in placing order; its size is the ad count that
     * calcAdIndex subtracts and countAdsBefore scans.
     */
    private List<Integer> adPositions;
    /**
     * Maps each placed index to its ad; the LinkedHashMap keeps insertion order, so
     * notifyCachedAds replays ads in the order they were placed.
     */
    private Map<Integer, org.galvalor.stark.openapi.NativeAd2> adsByPosition;
    private Context context;
    private ViewGroup container;
    INativeGalleryFlowAdListener listener;
    /**
     * Placed indexes that shouldLoadAd has already used as a reason to load, so each one triggers
     * a load at most once.
     */
    private List<Integer> shownPositions;
    int galleryMode;
    /**
     * Ads checked by release and removeOldFromAdList: on release the usable ones go to
     * StarkSdk.canShow and the rest are destroyed.
     */
    List<org.galvalor.stark.openapi.NativeAd2> adList;
    /**
     * When false, handleAd passes each new ad to StarkSdk.canShow instead of placing it; reset
     * sets it back to true.
     */
    boolean adsEnabled = true;
    boolean active = true;

    public NativeGalleryFlowAdLoader(Context context, int galleryMode, String placementKey,
                                     INativeGalleryFlowAdListener listener, ViewGroup container) {
        this.context = context;
        this.placementKey = placementKey;
        this.galleryMode = galleryMode;
        this.listener = listener;
        this.container = container;

        adList = new ArrayList<>();
        adsByPosition = new LinkedHashMap<>();
        adPositions = new ArrayList<>();
        shownPositions = new ArrayList<>();
        fromSource  = getSourceName(galleryMode);
        adUnitId = StarkPidManager.getInstance(context).resolvePid(placementKey);
    }

    /**
     * Returns 0 for other container types or when no adapter is set.
     */
    private int getAdapterItemCount() {
        if (container instanceof ListView) {
            ListAdapter listAdapter = ((ListView) container).getAdapter();
            if (listAdapter != null) {
                return listAdapter.getCount();
            }
        }

        if (container instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) container).getAdapter();
            if (adapter != null) {
                return adapter.getItemCount();
            }
        }
        return 0;
    }

    private int getLastVisibleAdPosition() {
        if (isActivityFinished()) {
            // Reports 0 once the activity is finishing, and after release, when context is null.
            return 0;
        }

        if (container instanceof ListView) {
            return ((ListView) container).getLastVisiblePosition();
        }


        if (container instanceof RecyclerView) {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }
            // GridLayoutManager extends LinearLayoutManager, so this check has to come first or
            // grids would take the plain item-position path below.
            if (layoutManager instanceof GridLayoutManager) {
                int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                lastVisibleItemPosition = lastVisibleItemPosition + 1;
                int spanCount = getSpanCount2();

                if (spanCount == 1) {
                    return lastVisibleItemPosition / spanCount;
                }

                int numAds = countAdsBefore(lastVisibleItemPosition - 1);
                int pos = lastVisibleItemPosition - numAds;

                // If the ads counted outnumber the items, the unadjusted count is used so the
                // result does not drop to zero or below.
                if (pos <= 0) {
                    pos = lastVisibleItemPosition;
                }

                return pos / spanCount + numAds;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                return (((LinearLayoutManager) layoutManager)).findLastVisibleItemPosition();
            }

            // Staggered grids fall through and report 0.
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                /** 瀑布流布局暂未实现*/
            }
        }
        return 0;
    }

    /**
     * Returns 0 once the activity is finishing; otherwise 1 unless a grid or staggered grid layout
     * manager reports its own span count.
     */
    private int getSpanCount2() {
        if (isActivityFinished()) {
            return 0;
        }
        int spanCount = 1;
        if (container instanceof RecyclerView) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
            if (layoutManager == null) {
                return spanCount;
            }
            if (layoutManager instanceof GridLayoutManager) {
                spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            }
        }
        return spanCount;
    }

    private int getAdInterval() {
        // The configured gap counts the lines between ads, so one is added to step from one ad
        // line to the next: a gap of 4 puts ads 5 lines apart.
        return AdConfig.getInstance().getGalleryIntervalLine(galleryMode) + 1;
    }

    /**
     * Advances lastAdPosition to the next ad line and returns its adapter index; the advance stays
     * even if handleAd then rejects the ad.
     */
    private int computeNextAdPosition() {
        int firstVisibleAdPosition = getFirstVisibleAdPosition();
        int lastVisibleAdPosition = getLastVisibleAdPosition();

        // First ad: the configured start line, e.g. 3; later ads add the interval, so with a gap
        // of 4 the next lines are 8, then 13.
        if (lastAdPosition == -1) {
            lastAdPosition = AdConfig.getInstance().getGalleryStartLine(galleryMode);
        } else {
            lastAdPosition = lastAdPosition + getAdInterval();
        }
        int spanCount = getSpanCount2();

        // When the list has been scrolled past the expected line, the ad moves to the last visible
        // line, one line earlier on multi-column grids, instead of landing above the screen.
        if (lastAdPosition < firstVisibleAdPosition) {
            if (spanCount != 1) {
                lastVisibleAdPosition--;
            }
            lastAdPosition = lastVisibleAdPosition;
        }

        return calcAdIndex(lastAdPosition);

    }

    /**
     * Estimates how many ad slots fit in the items from the first visible one to the end, capped
     * by the configured batch size.
     */
    private int computeAdLoadCount() {
        int batchRequestSize = AdConfig.getInstance().getBatchRequestSize(galleryMode);
        int adInterval = getAdInterval();
        int currDataCount = getAdapterItemCount();
        int spanCount = getSpanCount2();
        int previewMode = calcAdIndex(getFirstVisibleAdPosition());
        // Worked: 25 items, first visible index 0 and span 2 give 12.5 lines; with an interval of
        // 5 that is 2.5, so a first load asks for 3 and a scroll load for 2, unless the batch size
        // is lower.
        float remainCount = currDataCount - previewMode;
        // Nothing is requested when the first visible index is already at or past the end of the
        // adapter.
        if (remainCount <= 0) {
            return 0;
        }
        float remainLines = remainCount / spanCount;
        if (remainLines <= 0) {
            return 0;
        }
        float result = remainLines / adInterval;
        if (result < batchRequestSize) {
            // 第一次加载时向上取整
            if (adPositions.isEmpty()) {
                return (int) Math.ceil(result);
            } else {
                // 滑动加载时向下取整
                return (int) Math.floor(result);
            }
        } else {
            return batchRequestSize;
        }
    }

    /**
     * Decides whether a scroll should trigger a request, working on a local copy of the next line
     * so lastAdPosition is not advanced here.
     */
    private boolean shouldLoadAd() {
        int firstVisibleAdPosition = getFirstVisibleAdPosition();
        int lastVisibleAdPosition = getLastVisibleAdPosition();
        int lastAdPosition;
        if (this.lastAdPosition == -1) {
            lastAdPosition = AdConfig.getInstance().getGalleryStartLine(galleryMode);
        } else {
            lastAdPosition = this.lastAdPosition + getAdInterval();
        }

        // Unlike computeNextAdPosition, a line already scrolled past is moved to just below the
        // first visible line.
        if (lastAdPosition < firstVisibleAdPosition) {
            lastAdPosition = firstVisibleAdPosition + 1;
        }

        if (adPositions == null || adPositions.isEmpty()) {
            // With no ads placed, a request is due only when the next line lies strictly between
            // the first and last visible lines: first 10, last 16 and next 13 gives true.
            return lastAdPosition > firstVisibleAdPosition && lastAdPosition < lastVisibleAdPosition;
        }
        int count = adPositions.size();
        int index = count - 1;
        if (index < 0) {
            return false;
        }
        Integer adPosition = adPositions.get(index);
        int currAdPosition = calcAdIndex(lastVisibleAdPosition);
        int firstAdPosition = calcAdIndex(firstVisibleAdPosition);
        // The most recent ad's index is checked against the visible index range; the first time it
        // is in view it is stored in shownPositions and a load is triggered, so each placed ad
        // brings on the next batch once.
        if (shownPositions != null && !shownPositions.contains(adPosition) && adPosition >= firstAdPosition && adPosition < currAdPosition) {
            shownPositions.add(adPosition);
            return true;
        }

        return lastAdPosition > firstVisibleAdPosition && lastAdPosition < lastVisibleAdPosition;
    }

    /**
     * A null context or container, as after release, counts as finished; when neither context is
     * an Activity the check reports not finished.
     */
    final boolean isActivityFinished() {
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
     * Evaluates a scroll at most once per 100 ms, using abs so a clock moved backwards also counts
     * as elapsed time; the time is stored before the checks, so a rejected call also starts a new
     * window.
     */
    final void onScrollLoad() {
        long currTime = System.currentTimeMillis();
        if (Math.abs(currTime - lastScrollTime) < 100) {
            return;
        }
        lastScrollTime = currTime;
        // shouldLoadAd may add a position to shownPositions, and that stays recorded even when the
        // activity check below then stops the load.
        boolean shouldLoadAd = shouldLoadAd();
        if (!shouldLoadAd) {
            return;
        }
        if (isActivityFinished()) {
            return;
        }
        int adLoadCount = computeAdLoadCount();
        List<org.galvalor.stark.openapi.NativeAd2> ads = loadAds(adLoadCount);
        reportAdNumber(ads);
        handleLoadedAds(ads);
    }

    /**
     * On a RecyclerView every scroll listener is cleared, including any added outside this class.
     */
    private void removeScrollListener() {
        if (isActivityFinished()) {
            return;
        }
        if (container instanceof ListView) {
            ((ListView) container).setOnScrollListener(null);
        } else if (container instanceof RecyclerView) {
            ((RecyclerView) container).clearOnScrollListeners();
        }
    }

    /**
     * Clears placement state so the next batch starts again from the configured start line.
     */
    private void reset() {
        adsEnabled = true;
        lastAdPosition = -1;
        if (adPositions != null) {
            adPositions.clear();
        }

        if (shownPositions != null) {
            shownPositions.clear();
        }

        if (adsByPosition != null) {
            adsByPosition.clear();
        }
    }

    /**
     * Gate for load: a non-zero gallery mode, a placement key, the mode enabled in AdConfig, a
     * non-zero daily cap not yet reached, and enough time since the last recorded request.
     */
    private boolean canLoadAd() {
        if (galleryMode == 0 || TextUtils.isEmpty(placementKey)) {
            return false;
        }

        AdConfig config = AdConfig.getInstance();
        if (!config.isEnabled(galleryMode)) {
            return false;
        }

        int maxShowNum = config.getMaxShowNum(galleryMode);
        if (maxShowNum == 0) {
            // 最大展示次数为0，不显示广告。
            return false;
        }

        final int todayShowCount = AdRecordStore.getShowCount(context,
                galleryMode + AdRecordStore.countKey);
        if (todayShowCount >= maxShowNum) {
            return false;
        }

        long requestInterval = AdConfig.getInstance().getRequestIntervalMillisOrZero(galleryMode);
        long recordLong = AdRecordStore.getRecordLong(context,
                galleryMode + AdRecordStore.lastTimeKey, 0L);
        // Worked: an interval of 60000 ms and a request recorded 30 s ago give 30000 < 60000, so
        // false; abs means a stored time in the future also counts by its distance.
        return Math.abs(System.currentTimeMillis() - recordLong) >= requestInterval;
    }

    /**
     * A ListView holds a single scroll listener, so this replaces any existing one; a RecyclerView
     * gets one more listener added on each call.
     */
    private void addScrollListener() {
        if (isActivityFinished()) {
            return;
        }
        if (container instanceof ListView) {
            ((ListView) container).setOnScrollListener(new ListScrollListener(this));
        } else if (container instanceof RecyclerView) {
            ((RecyclerView) container).addOnScrollListener(new RecyclerScrollListener(this));
        }
    }

    /**
     * Replays the cached ads to the listener in placing order, marking only the final one as last.
     */
    private void notifyCachedAds() {
        if (adsByPosition == null || adsByPosition.isEmpty()) {
            return;
        }

        int size = adsByPosition.size();
        int num = 0;

        for (Integer key : adsByPosition.keySet()) {
            num++;
            org.galvalor.stark.openapi.NativeAd2 ad2 = adsByPosition.get(key);
            dispatchAdLoaded(key, ad2, num == size);
        }
    }

    private int getAdCount() {
        return adPositions == null ? 0 : adPositions.size();
    }

    private int getFirstVisibleAdPosition() {
        if (isActivityFinished()) {
            return 0;
        }

        if (container instanceof ListView) {
            return ((ListView) container).getFirstVisiblePosition();
        }

        if (container instanceof RecyclerView) {
            final RecyclerView.LayoutManager layoutManager = ((RecyclerView) container).getLayoutManager();
            if (layoutManager == null) {
                return 0;
            }

            if (layoutManager instanceof GridLayoutManager) {
                int firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                int firstPosition = firstVisibleItemPosition + 1;
                int spanCount = getSpanCount2();

                if (spanCount == 1) {
                    return firstPosition / spanCount;
                }

                int numAds = countAdsBefore(firstVisibleItemPosition);

                firstPosition = firstPosition - numAds;
                if (firstPosition <= 0) {
                    firstPosition = firstVisibleItemPosition + 1;
                }

                return firstPosition / spanCount + numAds;
            }

            if (layoutManager instanceof LinearLayoutManager) {
                return (((LinearLayoutManager) layoutManager)).findFirstVisibleItemPosition();
            }

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                /** 瀑布流布局暂未实现*/
            }
        }
        return 0;
    }


    /**
     * Matches by identity (==), not equals; returns null when the ad is not placed here or after
     * release.
     */
    Pair<Integer, org.galvalor.stark.openapi.NativeAd2> findAdEntry(org.galvalor.stark.openapi.NativeAd2 nativeAd2) {
        if (adsByPosition == null) {
            return null;
        }

        for (Integer pos : adsByPosition.keySet()) {
            org.galvalor.stark.openapi.NativeAd2 nativeAd3 = adsByPosition.get(pos);
            if (nativeAd3 == nativeAd2) {
                return new Pair<>(pos, nativeAd3);
            }
        }

        return null;
    }

    /**
     * Sends, as text, the number of usable ads that release handed back to the SDK.
     */
    private void reportReturn(int num) {
        StatsReporter.reportActionTrigger("gallery_ad_return", fromSource, num + "", null);
    }

    private int calcAdIndex(int position) {
        // Lines at or before the top map to index 0.
        if (position <= 0) {
            return 0;
        }
        int spanCount = getSpanCount2();
        int adCount = getAdCount();
        position = position * spanCount;
        switch (spanCount) {
            case 1:
                break;
            case 3:
                position -= adCount * 2;
                break;
            default:
                position -= adCount;
                break;
        }
        int itemCount = getAdapterItemCount();
        // The result is kept within 0 to the adapter's item count.
        position = position > itemCount ? itemCount : position;
        return position < 0 ? 0 : position;

    }

    /**
     * Requests up to adCount ads. The first share is capped at StarkSdk.getNativeCount(adUnitId), and each request
     * gets its own loader whose results go into ads through NativeAdBatchListener. The remainder
     * is filled from org.galvalor.stark.openapi.NativeAdBatchLoader only when the break-flow pool option is on.
     * Returns null once the activity is finishing.
     */
    final List<org.galvalor.stark.openapi.NativeAd2> loadAds(int adCount) {
        if (isActivityFinished()) {
            return null;
        }
        // The strategy string from AdConfig goes into each request's options as the placement id.
        String stark = AdConfig.getInstance().getStrategy(galleryMode);
        List<org.galvalor.stark.openapi.NativeAd2> ads = new ArrayList<>();
        // An empty SDK cache for this unit triggers a preload before the count is read again
        // below.
        if (StarkSdk.getNativeCount(adUnitId) == 0) {
            StarkSdk.preloadPlacements(new String[]{adUnitId});
        }

        // Only as many loaders start as the SDK reports cached ads; the rest is left for the batch
        // loader. Worked: 5 wanted and 2 cached give two loaders and a remainder of 3.
        int computeLoadCount = adCount > StarkSdk.getNativeCount(adUnitId) ? StarkSdk.getNativeCount(adUnitId) : adCount;
        int remainLoadCount = adCount - computeLoadCount;
        while (computeLoadCount > 0) {
            org.galvalor.stark.openapi.NativeAdLoader.Builder builder = new org.galvalor.stark.openapi.NativeAdLoader.Builder(context.getApplicationContext(), placementKey, adUnitId);
            org.galvalor.stark.openapi.NativeAdOptions2.Builder options = new org.galvalor.stark.openapi.NativeAdOptions2.Builder();
            options.setPlacementId(stark);
            builder.setOptions(options.build());
            final org.galvalor.stark.openapi.NativeAdLoader loader = builder.build();
            // Whether this loader's result is already in ads when the method returns depends on
            // when the SDK calls the listener.
            loader.loadWithListener(new NativeAdBatchListener(this, ads));
            loader.load();
            computeLoadCount--;
        }
        /**
         * 存量池方案开启，并且 还需要继续加载（存量池里的数量不够了）
         */
        if (AdConfig.getInstance().isBreakFlowPoolEnabled(galleryMode) && remainLoadCount > 0) {
            int realFillCount = 0;
            List<org.galvalor.stark.openapi.NativeAd2> boltAds = org.galvalor.stark.openapi.NativeAdBatchLoader.loadNativeAds(remainLoadCount, placementKey, AdPlacementIds.getPlacementIds(context));
            if (boltAds != null && !boltAds.isEmpty()) {
                realFillCount = boltAds.size();
                ads.addAll(boltAds);
            }
            // Reports the number actually filled against the number asked for; a null or empty
            // result reports 0 filled, e.g. 0 of 3.
            StatsReporter.reportActionTrigger("gallery_ad_connect", null, String.valueOf(realFillCount), (String.valueOf(remainLoadCount)));
        }
        return ads;
    }


    /**
     * Starts a loading session: returns early when AdConfigManager's condition reports allowed or
     * canLoadAd fails, and with a listener and cached ads it only replays them without a new
     * request.
     */
    public void load() {
        if (AdConfigManager.getCondition().isAllowed()) {
            return;
        }

        if (!canLoadAd()) {
            return;
        }

        if (listener != null
                && !adsByPosition.isEmpty()) {
            notifyCachedAds();
            return;
        } else {
            // Placement state is reset only when nothing is cached or there is no listener.
            reset();
        }

        addScrollListener();
        // The request time is stored before loading, so even an empty result starts canLoadAd's
        // waiting interval.
        AdRecordStore.recordShowTime(context, galleryMode + AdRecordStore.lastTimeKey);
        int numAdsToLoad = computeAdLoadCount();
        List<org.galvalor.stark.openapi.NativeAd2> ads = loadAds(numAdsToLoad);
        reportAdNumber(ads);
        handleLoadedAds(ads);
    }

    /**
     * A null list and an empty list both report 0, logged as action_s with the running report
     * number.
     */
    void reportAdNumber(List<org.galvalor.stark.openapi.NativeAd2> ads) {
        int size = ads == null || ads.isEmpty() ? 0 : ads.size();
        reportCount = reportCount + 1;
        Bundle bundle1 = new Bundle();
        bundle1.putString("name_s", "gallery_ad_number");
        bundle1.putString("from_source_s", fromSource);
        bundle1.putString("action_s", size + "");
        bundle1.putString("from_position_s", reportCount + "");
        CameraLogger.logWithBundle(67244405, bundle1);
    }

    /**
     * Only the final ad of the list is marked last.
     */
    private void handleLoadedAds(List<org.galvalor.stark.openapi.NativeAd2> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }

        int size = ads.size();
        for (int i = 0; i < size; i++) {
            boolean last = i == (size - 1);
            handleAd(ads.get(i), last);
        }
    }

    /**
     * Ends the loader: once context and placementKey are cleared, canLoadAd stops any later load
     * and isActivityFinished reports true, so the scroll path does nothing.
     */
    public void release() {
        // Runs first, while context and container are still set, because removeScrollListener does
        // nothing once isActivityFinished reports true.
        removeScrollListener();
        if (adList != null) {
            int num = 0;
            for (org.galvalor.stark.openapi.NativeAd2 ad2 : adList) {
                if (ad2 == null) {
                    continue;
                }
                // Usable ads are detached and passed to StarkSdk.canShow; unusable ones are
                // unbound and destroyed, and only the usable ones are counted.
                if (isAdValid(ad2)) {
                    num++;
                    ad2.setEventListener((AdEventListener3) null);
                    StarkSdk.canShow(adUnitId, placementKey, ad2);
                } else {
                    ad2.setEventListener((AdEventListener3) null);
                    ad2.clearView((View) null);
                    ad2.destroy();
                }
            }
            reportReturn(num);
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

        if (adsByPosition != null) {
            adsByPosition.clear();
            adsByPosition = null;
        }

        listener = null;
        adUnitId = null;
        placementKey = null;
        context = null;
    }


    /**
     * Places one ad at the next index, or passes it to StarkSdk.canShow when ads are disabled or
     * when that index comes directly after another ad.
     */
    private void handleAd(org.galvalor.stark.openapi.NativeAd2 ad, boolean last) {
        if (ad == null) {
            return;
        }
        if (!adsEnabled) {
            StarkSdk.canShow(adUnitId, placementKey, ad);
            return;
        }
        if (isActivityFinished()) {
            return;
        }


        if (listener == null) {
            return;
        }

        // The position is computed even for an ad rejected just below, so lastAdPosition still
        // moves on by one interval.
        int position = computeNextAdPosition();
        if (position > 0 && adPositions != null && adPositions.contains(position - 1)) {
            StarkSdk.canShow(adUnitId, placementKey, ad);
            return;
        }

        dispatchAdLoaded(position, ad, last);

        // Recording the index raises getAdCount, which shifts every later calcAdIndex result.
        adsByPosition.put(position, ad);
        if (adPositions != null) {
            adPositions.add(position);
        }

    }

    private void dispatchAdLoaded(int position, org.galvalor.stark.openapi.NativeAd2 ad, boolean last) {
        if (listener == null) {
            return;
        }
        // Delivery goes through Bolts Task.call on the UI thread executor, so the listener runs on
        // the main thread whatever thread handled the ad.
        Task.call(() -> {
            listener.onAdLoaded(position, ad, last);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The position a shown ad sits at, with the ad, or null when the ad is not placed here.
     */
    Pair<Integer, org.galvalor.stark.openapi.NativeAd2> findClickedAd(org.galvalor.stark.openapi.NativeAd2 ad) {
        if (adsByPosition == null || ad == null) {
            return null;
        }
        for (Map.Entry<Integer, org.galvalor.stark.openapi.NativeAd2> entry : adsByPosition.entrySet()) {
            if (entry.getValue() == ad) {
                return new Pair<>(entry.getKey(), ad);
            }
        }
        return null;
    }

    /**
     * Drops the ads that can no longer be shown (impressed, expired or destroyed) and keeps the
     * newly loaded ones, so release hands the usable ones back to the SDK.
     */
    void removeOldFromAdList(List<org.galvalor.stark.openapi.NativeAd2> newAds) {
        // Does nothing after release, when adList is null.
        if (adList == null) {
            return;
        }
        java.util.Iterator<org.galvalor.stark.openapi.NativeAd2> it = adList.iterator();
        while (it.hasNext()) {
            org.galvalor.stark.openapi.NativeAd2 old = it.next();
            if (old == null || !isAdValid(old)) {
                it.remove();
            }
        }
        if (newAds != null) {
            adList.addAll(newAds);
        }
    }

    /**
     * Puts a replacement ad in the card at position and shows it there.
     */
    void processAdCard(Integer position, org.galvalor.stark.openapi.NativeAd2 ad) {
        // Only adsByPosition is updated; adPositions keeps its entries, so spacing and ad counts
        // stay the same.
        if (position == null || ad == null || adsByPosition == null) {
            return;
        }
        adsByPosition.put(position, ad);
        dispatchAdShown(position, ad);
    }

    void dispatchAdShown(int position, org.galvalor.stark.openapi.NativeAd2 ad2) {
        if (listener == null) {
            return;
        }

        Task.call(() -> {
            listener.onAdShown(position, ad2);
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Counts placed indexes strictly below midPosition; an ad exactly at midPosition is not
     * counted.
     */
    private int countAdsBefore(int midPosition) {
        if (adPositions == null) {
            return 0;
        }

        int num = 0;
        for (Integer position : adPositions) {
            if (position < midPosition) {
                num++;
            }
        }

        return num;
    }

    /**
     * An ad counts as usable only when it is not destroyed, not expired and has no impression
     * recorded.
     */
    private boolean isAdValid(org.galvalor.stark.openapi.NativeAd2 ad2) {
        return !ad2.isDestroyed()
                && !ad2.isExpired()
                && !ad2.isRecordedImpression();
    }


    private String getSourceName(int mode) {
        // Mode 42 is labelled "all" and every other mode "albums".
        if (mode == 42) {
            return "all";
        } else {
            return "albums";
        }
    }

    public interface INativeGalleryFlowAdListener {
        void onAdsReady();

        void onAdShown(int position, org.galvalor.stark.openapi.NativeAd2 ad);

        /**
         * isLastOne is true for the final ad of a batch or of a cached replay.
         */
        void onAdLoaded(int position, org.galvalor.stark.openapi.NativeAd2 ad, boolean isLastOne);

        /** A gallery ad was tapped. */
        default void onAdClicked() {
        }
    }
}
