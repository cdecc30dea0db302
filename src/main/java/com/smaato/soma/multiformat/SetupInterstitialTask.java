/*
 * Starts a request for the multi-format interstitial: deactivates the shared state manager if it
 * is active, marks the settings with the multi-format ad type, and asks the owner's downloader for
 * a new ad.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.AdType;
import com.smaato.soma.SafeTask;
import com.smaato.soma.internal.state.StateManager;

class SetupInterstitialTask extends SafeTask<Void> {
    final MultiFormatInterstitial owner;

    SetupInterstitialTask(MultiFormatInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public Void process() {
        if (StateManager.getInstance().isActive()) {
            StateManager.getInstance().deactivate();
        }

        owner.getAdSettings().setAdType(AdType.MULTI_AD_FORMAT_INTERSTITIAL);

        owner.adView.loadNewAd();
        return null;
    }
}
