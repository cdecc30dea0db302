/*
 * Picks which promotion from the list fetched at construction to show next, and records each
 * showing in preferences. Each list position has its own show count, capped at maxShowTimes. All
 * positions share one last-shown timestamp, so any showing blocks every entry until the interval
 * passes. The placement key is built from the banner activity ids, which ties the counters and the
 * rotation index to this exact list. A list with different ids therefore reads different counters.
 * Callers use getNextAd and then pass the ad actually shown to recordShown, which advances the
 * rotation.
 */
package com.fennomex.camera.lite.globalprop;

import android.content.Context;

import app.promotion.PromotionConfig;
import app.promotion.PromotionInfo;
import app.promotion.PromotionManager;
import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ratings.RateUsPrefs;

import java.util.ArrayList;
import java.util.List;

public class AdDisplayLimiter {
    private List<PromotionInfo> ads;
    private int maxShowTimes;
    private long intervalMinutes;
    private String placementKey;

    public AdDisplayLimiter() {
        ads = new ArrayList<>();
        // A configured maximum of 0 makes isAdEligible reject every ad.
        maxShowTimes = PromotionConfig.Companion.getMaxDisplayCount();
        intervalMinutes = PromotionConfig.Companion.getMinDisplayInterval();
        loadAds();
    }

    /**
     * Scans from the end and returns the eligible valid ad with the highest index, or null if none
     * qualify; recordShown uses it to detect the end of a rotation pass.
     */
    private PromotionInfo findLastEligibleAd() {
        for (int i = ads.size() - 1; i >= 0; i--) {
            PromotionInfo ad = ads.get(i);
            if (ad.isValid() && isAdEligible(ad, i)) {
                return ad;
            }
        }
        return null;
    }

    private void loadAds() {
        Context context = MainApplication.getAppContext();
        List<PromotionInfo> adList = PromotionManager.INSTANCE.getPromotions(4, context);
        StringBuilder keyBuilder = new StringBuilder();
        for (PromotionInfo ad : adList) {
            // Ids are joined with no separator.
            keyBuilder.append(ad.getBannerActivityId());
        }
        placementKey = keyBuilder.toString();
        ads.clear();
        ads.addAll(adList);
    }

    /**
     * Returns the first eligible ad whose index is past the stored rotation index. If none lies
     * past it, it returns the highest eligible ad at or before it. For example, with eligible ads
     * at 0 and 2: a stored index of -1 gives ad 0, 1 gives ad 2, and 2 gives ad 2.
     */
    public PromotionInfo getNextAd() {
        Context context = MainApplication.getAppContext();
        int loopIndex = RateUsPrefs.getInt(context, "p_k_h_p_d_l_b_i_" + placementKey, -1);
        final int size = ads.size();
        PromotionInfo nextAd = null;
        for (int i = 0; i < size; i++) {
            PromotionInfo ad = ads.get(i);
            if (!ad.isValid() || !isAdEligible(ad, i)) {
                continue;
            }
            if (i > loopIndex) {
                return ad;
            }
            nextAd = ad;
        }
        return nextAd;
    }

    private boolean isAdEligible(PromotionInfo ad, int adIndex) {
        Context context = MainApplication.getAppContext();

        final int showTimes = maxShowTimes;
        if (showTimes == 0) {
            return false;
        }
        // The count key ends in the list position, so counters follow positions rather than ad
        // identity.
        final int shownCount = RateUsPrefs.getInt(context, "p_k_h_p_d_c_"
                + placementKey + adIndex, 0);
        if (shownCount >= showTimes) {
            return false;
        }

        final long interval = intervalMinutes * 60L * 1000L;
        final long lastShownTime = RateUsPrefs.getLong(context, "p_k_h_p_d_l_t", 0L);
        // Math.abs means a clock moved backwards must also be a full interval away; for example,
        // 30 minutes gives 1,800,000 ms.
        return (Math.abs(System.currentTimeMillis() - lastShownTime) >= interval);
    }

    public void recordShown(PromotionInfo ad) {
        if (ads.isEmpty()) {
            return;
        }
        Context context = MainApplication.getAppContext();

        // indexOf relies on equals; an ad not in the list gives -1, which is then used in the
        // count key and stored as the rotation index.
        final int index = ads.indexOf(ad);
        final String adShowCountKey = "p_k_h_p_d_c_" + placementKey + index;
        final int hasShown = RateUsPrefs.getInt(context, adShowCountKey, 0) + 1;

        int pos = index;
        // This runs before the new count and timestamp are written, so eligibility reflects the
        // state before this showing. If the shown ad is the last eligible one, the rotation index
        // becomes -1 and the next pass starts from the front.
        PromotionInfo eligibleAd = findLastEligibleAd();
        if (ad.equals(eligibleAd)) {
            pos = -1;
        }

        RateUsPrefs.putInt(context, adShowCountKey, hasShown);
        RateUsPrefs.putInt(context, "p_k_h_p_d_l_b_i_" + placementKey, pos);
        RateUsPrefs.storeTime(context, "p_k_h_p_d_l_t", System.currentTimeMillis());
    }
}
