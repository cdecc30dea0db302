/*
 * Reacts to events of one gallery-flow ad. A throttled click tells the loader's listener and swaps
 * a newly loaded ad into the clicked slot. An impression updates the show count and day-limit time
 * in AdRecordStore, under keys built from the loader's gallery mode.
 */
package com.fennomex.camera.lite.ad;

import android.util.Pair;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.List;

import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.AdEventListener3;

class NativeAdEventListener implements AdEventListener3 {
    final NativeAdBatchListener parent;
    final NativeAd2 nativeAd;
    NativeAdEventListener(NativeAdBatchListener parent, NativeAd2 nativeAd) {
        this.parent = parent;
        this.nativeAd = nativeAd;
    }
    // after a click, the clicked ad's position gets a newly loaded ad
    @Override
    public void onAdClicked() {
        // Taps rejected by ThrottleUtils are ignored entirely, so rapid repeat clicks neither
        // notify nor replace.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }

        if (parent.owner.listener != null) {
            parent.owner.listener.onAdClicked();

            Pair<Integer,NativeAd2> pair =
                    parent.owner.findClickedAd(nativeAd);
            if (pair == null) {
                return;
            }

            if (parent.owner.isActivityFinished()) {
                return;
            }
            Integer pos = pair.first;
            // Asks for one replacement; old entries are pruned from the ad list before the first
            // new ad, if any, goes into the clicked position.
            List<NativeAd2> list = parent.owner.loadAds(1);

            parent.owner.removeOldFromAdList(list);
            if (pos != null && list != null && !list.isEmpty()) {
                parent.owner.processAdCard(pos, list.get(0));
            }
        }
    }

    @Override
    public void onAdImpressed() {
        // increase count.
        if (parent.owner.active) {
            // active is cleared before recording, so only the first impression while active adds
            // to the show count; every impression still refreshes the day-limit time.
            parent.owner.active = false;
            AdRecordStore.recordShowCount(
                    MainApplication.getAppContext(),
                    parent.owner.galleryMode + AdRecordStore.countKey);
        }

        AdRecordStore.recordShowTime(
                MainApplication.getAppContext(),
                parent.owner.galleryMode + AdRecordStore.dayLimitTimeKey);
    }
}
