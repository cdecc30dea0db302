/*
 * Relays reward-ad display and hide events to the ad stored in ActiveRewardHolder, skipping the
 * notification when nothing is held.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

import org.galvalor.stark.core.listener.ListenerRegistry;

class RewardDisplayListener implements AppLovinAdDisplayListener {
    final AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd;

    RewardDisplayListener(AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd) {
        this.staticRewardAd = staticRewardAd;
    }

    @Override
    public void adDisplayed(final AppLovinAd ad) {
        if (null != ActiveRewardHolder.currentListener) {
            ActiveRewardHolder.currentListener.notifyAdDisplayed();
        }
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        if (null != ActiveRewardHolder.currentListener) {
            ActiveRewardHolder.currentListener.notifyAdDismissed();
        }

        // This dispatch runs even when no ad is held, so registry subscribers keyed by
        // AppLovinRewardAd's simple name are notified on every hide. RewardActivityWatcher
        // dispatches the same key when the interstitial activity stops.
        ListenerRegistry.getInstance().dispatch(AppLovinRewardAd.class.getSimpleName());
    }
}
