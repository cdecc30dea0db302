/*
 * Relays IronSource demand-only interstitial callbacks to the ad held by the load task that
 * created this listener. Clicks, closes and opens become notify calls, and load and show failures
 * go through reportError. A ready event counts only for that ad's instance id.
 */
package org.galvalor.stark.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;

class IronSourceInterstitialListener implements ISDemandOnlyInterstitialListener {

    final InterstitialLoadTask loadTask;

    IronSourceInterstitialListener(InterstitialLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onInterstitialAdClicked(String instanceId) {
        this.loadTask.ad.notifyAdClicked();
    }

    @Override
    public void onInterstitialAdClosed(String instanceId) {
        this.loadTask.ad.notifyAdDismissed();
    }

    @Override
    public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
        this.loadTask.ad.reportError(error);
    }

    @Override
    public void onInterstitialAdOpened(String instanceId) {
        this.loadTask.ad.notifyAdDisplayed();
    }

    @Override
    public void onInterstitialAdReady(String instanceId) {
        // Ready events for other instance ids are ignored; for example, a ready for "7" while
        // instanceId is "5" does nothing.
        if (this.loadTask.ad.instanceId.equals(instanceId)) {
            this.loadTask.ad.succeed(this.loadTask.ad);
        }
    }

    @Override
    public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
        this.loadTask.ad.reportError(error);
    }

    @Override
    public void onInterstitialAdShowSucceeded(String instanceId) {

    }

}
