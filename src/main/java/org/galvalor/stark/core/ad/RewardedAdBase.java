/*
 * Reward-specific layer over the interstitial BaseAd2 with RewardedAdParameter. notifyRewarded
 * enqueues an AdShowEvent tagged TYPE_REWARD when an application context exists, then passes the
 * AdMeta to the inherited listener's onAdLoaded.
 */
package org.galvalor.stark.core.ad;

import android.content.Context;

import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.analytics.AdShowEvent;
import org.galvalor.stark.core.analytics.EventQueue;
import org.galvalor.stark.core.interstitial.BaseAd2;
import org.galvalor.stark.openapi.AdMeta;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.InterstitialEventListener;

abstract class RewardedAdBase extends BaseAd2<org.galvalor.stark.openapi.AdEventListener2, RewardedAdParameter> {

    public void notifyRewarded(final AdMeta adMeta) {
        if (StarkContextHolder.getAppContext() != null) {
            Context context = StarkContextHolder.getAppContext();
            AdShowEvent showEvent = new AdShowEvent(mBaseAdParameter.getUniqueId());
            showEvent.setAdParameter(mBaseAdParameter, mAdId);
            showEvent.setAdType(AdType.TYPE_REWARD);
            EventQueue.enqueue(context, showEvent);

        }
        // The listener is called whether or not the event was recorded, and it stays set
        // afterwards.
        if (mEventListener != null) {
            mEventListener.onAdLoaded(adMeta);
        }
    }
}
