package org.galvalor.stark.ironsource;

import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.Callable;

import org.galvalor.stark.core.ErrorCode;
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
        // Both branches mark the ad loaded, so later availability or show-failure callbacks do not
        // settle this load a second time. An unavailable instance reports NETWORK_NO_FILL
        // immediately.
        if (IronSource.isISDemandOnlyRewardedVideoAvailable(ad.instanceId)) {
            ad.loaded = true;
            this.ad.succeed(this.ad);
        } else {
            ad.loaded = true;
            ad.fail(ErrorCode.NETWORK_NO_FILL);
        }


        return null;
    }
}
