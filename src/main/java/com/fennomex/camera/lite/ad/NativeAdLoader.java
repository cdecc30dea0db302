/*
 * Requests native ads for one position as soon as it is constructed. It first checks the condition
 * gate and the config limits, and it reports a skipped request to its AdEventListener2 as
 * onAdLoaded. Results arrive through NativeAdLoadCallback. destroy walks ads: valid ones are
 * handed back to StarkSdk and the rest are destroyed.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;
import android.text.TextUtils;

import com.fennomex.camera.lite.ad.config.AdConfig;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.ad.event.AdEventListener2;
import com.fennomex.camera.lite.ad.pid.StarkPidManager;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.stark.openapi.StarkSdk;

public class NativeAdLoader {
    Context context;
    int position;
    private String adUnitId;
    private String placementId;
    List<org.galvalor.stark.openapi.NativeAd2> ads;
    AdEventListener2 listener;

    public NativeAdLoader(Context c, int position, String adUnitId, AdEventListener2 l) {
        this.context = c;
        this.position = position;
        this.adUnitId = adUnitId;
        // Resolved once here; requestAd reuses this value for every load.
        placementId = StarkPidManager.getInstance(c).resolvePid(adUnitId);
        ads = new ArrayList<>();
        listener = l;
        // Loading starts inside the constructor, so the listener passed in gets onAdLoaded at once
        // if the request is skipped.
        requestAd();
    }

    private void requestAd() {
        // A true condition skips loading, yet the listener still gets onAdLoaded, just as for a
        // request blocked by the limits.
        if (AdConfigManager.getCondition().isAllowed()) {
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        if (!canRequestAd()) {
            if (listener != null) {
                listener.onAdLoaded();
            }
            return;
        }
        String strategy = AdConfig.getInstance().getStrategy(position);
        org.galvalor.stark.openapi.NativeAdLoader.Builder builder =
                new org.galvalor.stark.openapi.NativeAdLoader.Builder(context.getApplicationContext(), adUnitId, placementId);
        org.galvalor.stark.openapi.NativeAdOptions2.Builder nativeOptionsBuilder = new org.galvalor.stark.openapi.NativeAdOptions2.Builder();
        nativeOptionsBuilder.setPlacementId(strategy);
        builder.setOptions(nativeOptionsBuilder.build());
        org.galvalor.stark.openapi.NativeAdLoader nativeAdLoader = builder.build();
        nativeAdLoader.loadWithListener(new NativeAdLoadCallback(this));
        // The time is stored before load, so the next interval check counts from this attempt
        // whatever its outcome.
        AdRecordStore.recordShowTime(context, position + AdRecordStore.lastTimeKey);
        nativeAdLoader.load();
    }

    private boolean canRequestAd() {
        // Position 0 and an empty unit id never load.
        if (position == 0 || TextUtils.isEmpty(adUnitId)) {
            return false;
        }
        AdConfig adConfigManager = AdConfig.getInstance();
        if (!adConfigManager.isEnabledStrict(position)) {
            return false;
        }

        int todayLimit = adConfigManager.getShowLimit(position);
        // A limit of 0 blocks the position; otherwise the stored count must stay below the limit,
        // e.g. a limit of 3 allows counts 0, 1 and 2.
        if (todayLimit == 0) {
            return false;
        }
        int showCount = AdRecordStore.getShowCount(context, position + AdRecordStore.countKey);
        if (showCount >= todayLimit) {
            return false;
        }
        long near = AdConfig.getInstance().getRequestIntervalMillis(position);
        long lastRequestingTime = AdRecordStore.getRecordLong(context, position + AdRecordStore.lastTimeKey, 0L);
        // abs means a stored time up to one interval in the future also blocks; e.g. with an
        // interval of 60000, a last request 45000 ms ago is too soon.
        if (Math.abs(System.currentTimeMillis() - lastRequestingTime) < near) {
            return false;
        }
        return true;
    }

    /**
     * Drops the listener, then empties ads. Valid ads are passed to StarkSdk.canShow instead of
     * being destroyed; the others lose their event listener and are destroyed.
     */
    public void destroy() {
        listener = null;
        if (ads != null) {
            for (org.galvalor.stark.openapi.NativeAd2 ad : ads) {
                if (ad != null) {
                    if(isValid(ad)){
                        StarkSdk.canShow(placementId,adUnitId,ad);
                    }else {
                        ad.setEventListener((org.galvalor.stark.openapi.AdEventListener3) null);
                        ad.destroy();
                    }

                }
            }
            ads.clear();
        }
    }

    public void reload() {
        requestAd();
    }

    /**
     * Valid means not destroyed, not expired and no impression recorded yet.
     */
    public boolean isValid(org.galvalor.stark.openapi.NativeAd2 nativeAd) {
        return !nativeAd.isDestroyed() && !nativeAd.isExpired() && !nativeAd.isRecordedImpression();
    }
}
