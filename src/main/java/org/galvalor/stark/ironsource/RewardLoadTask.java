package org.galvalor.stark.ironsource;

import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.Callable;

import org.galvalor.stark.openapi.PersonalizedAdConsent;

class RewardLoadTask implements Callable<Void> {
    final IronSourceRewardAd.IronSourceStaticRewardAd ad;

    RewardLoadTask(IronSourceRewardAd.IronSourceStaticRewardAd ad) {
        this.ad = ad;
    }

    @Override
    public Void call() {
        // Both flags are reset on each load so the listener can act for this load.
        ad.loaded = false;
        ad.shown = false;
        ad.initSdk();
        ad.instanceId = ad.mPlacementId;

        IronSource.setFirebsent(PersonalizedAdConsent.isPersonalized());

        IronSource.setISDemandOnlyRewardedVideoListener(new RewardedVideoListener(this));
        // A cached instance marks the ad loaded, so later availability or show-failure callbacks do
        // not settle this load a second time. For an unavailable instance the listener's
        // availability event, or the timeout, settles the load.
        if (IronSource.isISDemandOnlyRewardedVideoAvailable(ad.instanceId)) {
            ad.loaded = true;
            this.ad.succeed(this.ad);
        }


        return null;
    }
}
