/*
 * Switches the owner to video playback: the VideoAd becomes the delegate behind isReady, show and
 * destroy, takes the downloader's ad and user settings, and loads the already received response.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdResponse;
import com.smaato.soma.SafeTask;

class LoadInterstitialTask extends SafeTask<Void> {
    final MultiFormatInterstitial owner;
    final AdDownloader adView;
    final AdResponse adResponse;

    LoadInterstitialTask(MultiFormatInterstitial owner, AdDownloader adView, AdResponse adResponse) {
        this.owner = owner;
        this.adView = adView;
        this.adResponse = adResponse;
    }

    @Override
    public Void process() {
        owner.delegate = owner.videoAd;
        owner.videoAd.setAdSettings(owner.adView.getAdSettings());
        owner.videoAd.setUserSettings(owner.adView.getUserSettings());
        // The adapter is attached before loadReceivedAd so load results reach the owner's
        // listener.
        owner.videoAd.setVideoAdListener(new InterstitialListenerAdapter(this));
        owner.videoAd.loadReceivedAd(adView, adResponse);
        return null;
    }
}
