/*
 * Reacts to events of a shown rewarded ad. An impression adds to the show count and time in
 * AdRecordStore under keys built from the load listener's position; a close announces that
 * position on EventBus and releases the ad.
 */
package com.fennomex.camera.lite.ad;

import com.fennomex.camera.lite.ad.config.AdRecordStore;

class InterstitialListener implements org.galvalor.stark.openapi.RewardedAdEventListener {
    final org.galvalor.stark.openapi.RewardedAd ad;
    final InterstitialLoadListener outer;

    @Override
    public void onAdImpressed() {
        // Both keys share the position prefix, e.g. position 3 gives "3" plus countKey and "3"
        // plus dayLimitTimeKey.
        AdRecordStore.recordShowCountAndTime(outer.outer.context, outer.position + AdRecordStore.countKey, outer.position + AdRecordStore.dayLimitTimeKey);
    }

    @Override
    public void onAdClosed() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new AdPositionEvent(outer.position));
        // Both listeners are detached before destroy, dropping the ad's links back to this object.
        ad.setLoadListener((org.galvalor.stark.openapi.RewardedAdListener) null);
        ad.setInteractionListener((org.galvalor.stark.openapi.RewardedAdEventListener) null);
        ad.destroy();
    }

    @Override
    public void onAdLoaded(org.galvalor.stark.openapi.AdMeta adInfo) {
    }

    @Override
    public void onAdClicked() {
    }
    InterstitialListener(InterstitialLoadListener outer, org.galvalor.stark.openapi.RewardedAd ad) {
        this.outer = outer;
        this.ad = ad;
    }
}
