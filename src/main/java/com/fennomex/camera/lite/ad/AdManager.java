/*
 * Keeps one rewarded ad per placement in a process-wide singleton, loading it for a numeric
 * position and showing it later. A position is turned into a placement id by getPlacementId and
 * into an SDK unit id through StarkPidManager. loadAd builds and starts a request only after
 * canLoad passes its config, show-count and interval checks, and it stamps the request time.
 * showCachedAd, hasCachedAd, refresh and releaseAll share the cache map, and an entry counts as
 * usable only while isAdValid holds; stale entries are detached, destroyed and removed by
 * releaseAd. Request times and show counts are persisted in AdRecordStore under keys built from
 * the position.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import bolts.Task;

import com.fennomex.camera.lite.ad.config.AdConfig;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.ad.pid.StarkPidManager;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.Map;

import org.galvalor.stark.openapi.RewardAdOptions;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdEventListener;
import org.galvalor.stark.openapi.RewardedAdListener;
import org.galvalor.stark.openapi.StarkSdk;

public class AdManager {
    /**
     * Written once inside the synchronized block and read without the lock, so volatile is what
     * makes the fully built instance visible to other threads.
     */
    private static volatile AdManager instance;
    /**
     * Keyed by placement id, so one position holds at most one ad; a shown ad is removed, and an
     * unusable one is destroyed before it is removed.
     */
    Map<String, RewardedAd> cache;
    Context context;

    private AdManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the Activity
        // or other context a caller passes in.
        this.context = context.getApplicationContext();
        cache = new HashMap<>();
    }

    /**
     * Double-checked locking: the unlocked test skips the monitor once the instance exists, and
     * the locked re-test stops two racing threads from each building one. Only the first call's
     * context is kept; later contexts are ignored.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Alias for getInstance, with the same rule that the first call's context wins.
     */
    public static AdManager get(Context context) {
        return getInstance(context);
    }

    /**
     * Shows the position's cached ad if it is still usable and consumes it; otherwise it logs why
     * nothing could show, drops the stale entry and may start a new load.
     */
    public void showCachedAd(int position) {
        String placement = getPlacementId(position);
        RewardedAd rewardedAd = cache.get(placement);
        if (null != rewardedAd && isAdValid(rewardedAd)) {
            // show() is run on the main thread, called directly when already there and otherwise
            // posted through a bolts Task on the UI executor, so this method can be called from
            // any thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                rewardedAd.show();
            } else {
                Task.call(new ImpressionTask(this, rewardedAd), Task.UI_THREAD_EXECUTOR);
            }

            AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "cache_show", null, null);
            // The entry is removed right after the show is issued, so a second call for the same
            // position finds no ad and logs cache_empty.
            cache.remove(placement);
        } else {
            // Only the first matching reason is logged, checked in the order empty, expired,
            // impressed, destroyed; an ad that is both expired and displayed logs cache_expired.
            if (null == rewardedAd) {
                AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "cache_empty", null, null);
            } else if (rewardedAd.isExpired()) {
                AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "cache_expired", null, null);
            } else if (rewardedAd.isDisplayed()) {
                AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "cache_impressed", null, null);
            } else if (rewardedAd.isDestroyed()) {
                AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "cache_destroyed", null, null);
            }

            // 释放失效的缓存广告
            releaseAd(placement);

            // A refill request, with showAdFlag true, is made only when the SDK reports an
            // interstitial cache for the resolved unit id, and loadAd still applies all of its own
            // checks.
            String pid  = StarkPidManager.getInstance(context).resolvePid(placement);
            if (StarkSdk.hasInterstitialCache(pid)) {
                AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "impress_time_get_from_mk6", null, null);
                loadAd(position, true);
            }
        }
    }

    /**
     * Starts at most one request for the position; the placement id, showAdFlag and position go to
     * the load listener. Nothing loads if canLoad refuses or a usable ad is already cached, which
     * keeps a placement from holding two ads.
     */
    public void loadAd(int position, boolean showAdFlag) {
        String placementId = getPlacementId(position);
        String adUnitId  = StarkPidManager.getInstance(context).resolvePid(placementId);
        if (AdConfigManager.getCondition().isAllowed()) {
            return;
        }

        if (!canLoad(position, placementId)) {
            return;
        }

        if (hasCachedAd(position)) {
            AdConfigManager.getBaseConfig().logEventWithSource(String.valueOf(position), "use_cache", null, null);
            return;
        }

        // The strategy value for the position goes into the options as their placement id, while
        // the builder itself gets the mapped placement id and the resolved unit id.
        String placementIdWithoutPosition = AdConfig.getInstance().getStrategy(position);
        RewardedAd.Builder builder  = new RewardedAd.Builder(context, placementId, adUnitId);
        RewardAdOptions.Builder optionBuilder = new RewardAdOptions.Builder();
        optionBuilder.setPlacementId(placementIdWithoutPosition);
        builder.setOptions(optionBuilder.build());
        RewardedAd rewardedAd = builder.build();
        // The listener is attached before load() so no load callback can arrive without it.
        rewardedAd.setLoadListener(new InterstitialLoadListener(this, placementId, showAdFlag, position));
        rewardedAd.load();
        // The time is stamped when the request starts, not when it completes or shows, so canLoad
        // refuses this position for the configured interval even if the load fails.
        AdRecordStore.recordShowTime(context, position + AdRecordStore.lastTimeKey);
    }

    /**
     * Has a side effect: an expired, shown or destroyed entry is destroyed and removed before
     * false is returned.
     */
    public boolean hasCachedAd(int position) {
        String placement = getPlacementId(position);
        RewardedAd rewardedAd = cache.get(placement);
        if (null != rewardedAd && isAdValid(rewardedAd)) {
            return true;
        }
        releaseAd(placement);
        return false;
    }

    /**
     * Listeners are cleared before destroy() so the dropped ad can no longer call back; a valid ad
     * or a missing key is left untouched.
     */
    public void releaseAd(String placementId) {
        RewardedAd rewardedAd = cache.get(placementId);
        if (rewardedAd != null && !isAdValid(rewardedAd)) {
            rewardedAd.setLoadListener((RewardedAdListener) null);
            rewardedAd.setInteractionListener((RewardedAdEventListener) null);
            rewardedAd.destroy();
            cache.remove(placementId);
        }
    }

    /**
     * Restarts the request interval of a position from now, so canLoad refuses it until the
     * interval has passed; with countShow the show is also counted against the daily limit.
     */
    public void updatePublicIdDownTime(int position, boolean countShow) {
        if (countShow) {
            AdRecordStore.recordShowCount(context, position + AdRecordStore.countKey);
        }
        AdRecordStore.recordShowTime(context, position + AdRecordStore.lastTimeKey);
    }

    /**
     * An ad is usable only while it is neither expired, destroyed nor already displayed.
     */
    private boolean isAdValid(RewardedAd rewardedAd) {
        return !rewardedAd.isExpired() && !rewardedAd.isDestroyed() && !rewardedAd.isDisplayed();
    }

    /**
     * Drops the cached ads that can no longer show (expired, shown or destroyed); valid ones stay
     * cached for their positions.
     */
    public void refresh() {
        // Loops over a copy of the keys because releaseAd removes entries, which would break
        // iteration over the live key set.
        for (String placementId : new ArrayList<>(cache.keySet())) {
            releaseAd(placementId);
        }
    }

    /**
     * Empties the cache: each valid ad is passed with its unit id and placement id to
     * StarkSdk.canShow, and each invalid one is detached and destroyed.
     */
    public void releaseAll() {
        // Iterating the live entry set is fine here because nothing is removed inside the loop;
        // clear() runs only afterwards.
        for (Map.Entry<String, RewardedAd> entry : cache.entrySet()) {
            String key = entry.getKey();
            RewardedAd rewardedAd = entry.getValue();
            if (rewardedAd != null) {
                if (isAdValid(rewardedAd)) {
                    StarkSdk.canShow(StarkPidManager.getInstance(context).resolvePid(key), key, rewardedAd);
                } else {
                    rewardedAd.setLoadListener((RewardedAdListener) null);
                    rewardedAd.setInteractionListener((RewardedAdEventListener) null);
                    rewardedAd.destroy();
                }
            }
        }
        cache.clear();
    }

    /**
     * Example: with an interval of 60000 ms and the last request 30000 ms ago, the difference is
     * below the interval and the load is refused; a position never requested reads 0 as its last
     * time, so the interval check passes.
     */
    private boolean canLoad(int position, String placementId) {
        // getPlacementId returns null for unmapped positions such as 0 or 1, and TextUtils.isEmpty
        // treats null as empty, so those positions are refused.
        if (position == 0 || TextUtils.isEmpty(placementId)) {
            return false;
        }

        AdConfig adConfig = AdConfig.getInstance();
        if (!adConfig.isEnabledStrict(position)) {
            return false;
        }
        int limit = adConfig.getShowLimit(position);
        // A limit of 0 blocks the position outright, before any stored count is read.
        if (limit == 0) {
            return false;
        }

        // Example: with a limit of 3 and three recorded shows, 3 >= 3 refuses any further load.
        if (AdRecordStore.getShowCount(context, position + AdRecordStore.countKey) >= limit) {
            return false;
        }

        long intervalMillis = AdConfig.getInstance().getRequestIntervalMillis(position);
        long lastTime = AdRecordStore.getRecordLong(context, position + AdRecordStore.lastTimeKey, 0L);
        // Math.abs means a stored time lying ahead of the clock by less than the interval is
        // refused as well.
        if (Math.abs(System.currentTimeMillis() - lastTime) < intervalMillis) {
            return false;
        }

        return true;
    }

    /**
     * Fixed lookup from ad position to placement id; any position without a case yields null.
     */
    private String getPlacementId(int position) {
        String placement = null;
        switch (position) {
            case 36:
                // 开屏页
                placement = "CCC-SplashScreenPage-Inter-0035";
                break;
            case 35:
                // 商城下载页返回
                placement = "CCC-MallDownloadBack-Inter-0035";
                break;
            case 12:
                placement = "CCC-SecEntry-Inters-0012";
                break;
            case 9:
                // 年龄变老结果页
                placement = "CCC-AgeDone-Inters-0009";
                break;
            case 10:
                // 艺术效果结果页
                placement = "CCC-ArtDone-Inters-0010";
                break;
            case 2:
                // 拼图完成时
                placement = "CCC-CollageDone-Inters-0002";
                break;
            case 18:
                placement = "CCC-EditRes-Inter-0018";
                break;
            case 19:
                placement = "CCC-PIPCamSave-Inter-0019";
                break;
            case 20:
                placement = "CCC-BeautyCamSave-Inter-0020";
                break;
            case 30:
                placement = "CCC-CutoutDone-Inter-0030";
                break;
            case 31:
                placement = "CCC-PosterDone-Inter-0031";
                break;
            case 32:
                // 贴纸完成时
                placement = "CCC-StickerDone-Inter-0032";
                break;
            case 33:
                // 相册按返回时
                placement = "CCC-AlbumBack-Inter-0033";
                break;
            case 34:
                // 图片分析按返回时
                placement = "CCC-PictureAnalysisBack-Inter-0034";
                break;
            case 37:
                placement = "CCC-ScreenShotEdit-Top-Native-0037";
                break;
            case 38:
                // 鸡汤
                placement = "CCC-ChickenSoup-Inter-0038";
                break;
            case 39:
                // 换脸
                placement = "CCC-ChangeFace-Inter-0039";
                break;
            case 40:
                // 拍一拍
                placement = "CCC-Shot-Inter-0040";
                break;
            case 41:
                placement = "CCC-MallBack-Inter-51";
                break;
            case 42:
                // 图片信息流
                placement = "CCC-Photo-information-flow-Native-0062";
                break;
            case 43:
                // 相册信息流
                placement = "CCC-Album-information-flow-Native-0063";
                break;
            case 44:
                // 相册详情信息流
                placement = "CCC-Album-detail-information-flow-Native-0064";
                break;
            case 45:
                placement = "CCC-HPIF-Native-0075";
                break;
            case 46:
                placement = "CCC-NewMain-Native-0076";
                break;
            case 47:
                placement = "CCC-SecEntry-Interstitial-V104";
                break;

        }
        return placement;
    }

}
