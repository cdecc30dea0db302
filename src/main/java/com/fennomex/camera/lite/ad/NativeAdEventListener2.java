/*
 * Event listener attached to each native ad that a NativeAdPlacement loads. An impression records
 * the show count and time for the placement's position, then schedules the placement's timer
 * message after the carousel interval; LoadTimerCallback turns that message into a new requestAd,
 * so ads rotate. A click that passes the throttle and finds a callback still set starts a fresh
 * load.
 */
package com.fennomex.camera.lite.ad;

import android.content.Context;
import android.os.Handler;

import com.fennomex.camera.lite.ad.config.AdConfig;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.utils.ThrottleUtils;

public final class NativeAdEventListener2 implements org.galvalor.stark.openapi.AdEventListener3 {
    final NativeAdLoadListener owner;
    final org.galvalor.stark.openapi.NativeAd2 ad;

    @Override
    public void onAdImpressed() {
        Context context = NativeAdPlacement.getContext(owner.owner);
        if (context != null) {
            // Uses the application context; both keys begin with the position, e.g. position 5
            // gives "5" plus countKey.
            AdRecordStore.recordShowCount(context.getApplicationContext(), String.valueOf(NativeAdPlacement.getPosition(owner.owner)) + AdRecordStore.countKey);
            AdRecordStore.recordShowTime(context.getApplicationContext(), String.valueOf(NativeAdPlacement.getPosition(owner.owner)) + AdRecordStore.dayLimitTimeKey);
        }
        double interval = AdConfig.getInstance().getCarouselInterval(NativeAdPlacement.getPosition(owner.owner));
        Handler handler = NativeAdPlacement.access$getHandler$p(owner.owner);
        NativeAdPlacement.getCompanion();
        // The double interval is cast to whole milliseconds for the delay, e.g. 30000.7 becomes
        // 30000.
        handler.sendEmptyMessageDelayed(NativeAdPlacement.getMessageWhat(), (long) interval);
    }

    @Override
    public void onAdClicked() {
        // Taps rejected by ThrottleUtils are ignored entirely.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        NativeAdPlacement.getCompanion();
        // A null callback, such as destroy leaves behind, skips the refresh.
        if (NativeAdPlacement.access$getCallback$p(owner.owner) != null) {
            NativeAdPlacement.access$refreshAd(owner.owner);
        }
    }
    NativeAdEventListener2(NativeAdLoadListener owner, org.galvalor.stark.openapi.NativeAd2 nativeAd) {
        this.owner = owner;
        ad = nativeAd;
    }
}
