/*
 * Runs one interstitial load on a background thread: it initializes the SDK if needed and
 * registers a listener that reports SDK events back to the wrapped ad. It then succeeds at once
 * for an instance that is already ready, or asks the SDK to load.
 */
package org.galvalor.stark.ironsource;

import com.ironsource.mediationsdk.IronSource;

import java.util.concurrent.Callable;

import org.galvalor.stark.openapi.PersonalizedAdConsent;

class InterstitialLoadTask implements Callable<Void> {

    final IronSourceInterstitial.IronSourceStaticInterstitialAd ad;

    InterstitialLoadTask(IronSourceInterstitial.IronSourceStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public Void call() {
        this.ad.initSdk();
        // The instance id is taken from the placement id before any SDK call, so readiness checks,
        // loading and the listener's id filter all use the same value.
        this.ad.instanceId = this.ad.mPlacementId;
        IronSource.setFirebsent(PersonalizedAdConsent.isPersonalized());

        IronSource.setISDemandOnlyInterstitialListener(new IronSourceInterstitialListener(this));
        if (IronSource.isISDemandOnlyInterstitialReady(ad.instanceId)) {
            this.ad.succeed(this.ad);
            return null;
        }
        IronSource.loadISDemandOnlyInterstitial(this.ad.instanceId);
        return null;
    }

}
