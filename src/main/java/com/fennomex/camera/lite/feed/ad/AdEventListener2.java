/*
 * Handles click and impression events for one loaded native ad, reading and updating state on the
 * RecyclerFlowAdManager reached through the AdLoadListener that created it. A click is forwarded,
 * then one more ad is fetched for the clicked ad's position; an impression updates counters in
 * AdRecordStore.
 */
package com.fennomex.camera.lite.feed.ad;

import android.util.Pair;

import com.fennomex.camera.lite.ad.config.AdRecordStore;
import com.fennomex.camera.lite.utils.ThrottleUtils;

import java.util.List;

import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.AdEventListener3;

class AdEventListener2 implements AdEventListener3 {
    final NativeAd2 ad;
    final AdLoadListener holder;

    AdEventListener2(AdLoadListener holder, NativeAd2 ad) {
        this.holder = holder;
        this.ad = ad;
    }

    @Override
    public void onAdClicked() {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Everything after the throttle check, including the fetch of a further ad below, runs
        // only when an ad listener is set.
        if (holder.owner.adListener != null) {
            holder.owner.adListener.onAdClicked();

            Pair pair = holder.owner.findPositionOf(ad);

            if (pair == null || holder.owner.isInvalid()) {
                return;
            }
            // pair.first holds the clicked ad's index, which is handed to notifyAdShown together
            // with the first fetched ad.
            final Integer rawIndex = (Integer) pair.first;

            List<NativeAd2> wrapper = holder.owner.fetchAds(1);
            holder.owner.reportLoadEvent(wrapper);

            if (rawIndex != null && wrapper != null && !wrapper.isEmpty()) {
                holder.owner.notifyAdShown(rawIndex, wrapper.get(0));
            }

        }
    }

    @Override
    public void onAdImpressed() {
        if (holder.owner.isInvalid()) {
            return;
        }
        // The flag is cleared before recording, so the show count is written only on the first
        // impression while ready is true; the show time below is written on every impression.
        if (holder.owner.ready) {
            holder.owner.ready = false;
            AdRecordStore.recordShowCount(holder.owner.context, holder.owner.sceneId + AdRecordStore.countKey);
        }
        AdRecordStore.recordShowTime(holder.owner.context, holder.owner.sceneId + AdRecordStore.dayLimitTimeKey);
    }
}
