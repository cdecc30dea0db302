/*
 * Turns a display response into an Interstitial: the new Interstitial becomes the owner's
 * delegate, is wired to the owner's downloader, copies its ad and user settings and the owner's
 * listener, then is prepared and given the received response.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdResponse;
import com.smaato.soma.SafeTask;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.smaato.soma.internal.connector.AdDownloaderImpl;
import com.smaato.soma.mediation.MediationEventInterstitial;

class ShowInterstitialTask extends SafeTask<Void> {
    final MultiFormatInterstitial            owner;
    final AdDownloader                      adView;
    final AdResponse adResponse;

    ShowInterstitialTask(MultiFormatInterstitial owner, AdDownloader adView, AdResponse adResponse) {
        this.owner = owner;
        this.adView = adView;
        this.adResponse = adResponse;
    }

    /**
     * Requires owner.adView to be an AdDownloaderImpl, or the cast throws; copies its mediation
     * listener when one exists and hands the Interstitial's view to the downloader.
     */
    private void attachListener(Interstitial interstitial) {
        AdDownloaderImpl ad = (AdDownloaderImpl) owner.adView;
        MediationEventInterstitial.MediationEventInterstitialListener listener = ad.getMediationEventInterstitialListener();
        if (listener != null) {
            interstitial.setMediationEventInterstitialListener(listener);
        }
        ad.setInterstitialView(interstitial.getInterstitialView());
    }

    @Override
    public Void process() {
        final Interstitial interstitial = new Interstitial(owner.context);
        // Set before loading so isReady and showInterstitial reach this Interstitial once it
        // finishes.
        owner.delegate = interstitial;
        attachListener(interstitial);
        interstitial.setAdSettings(owner.adView.getAdSettings());
        interstitial.setUserSettings(owner.adView.getUserSettings());
        interstitial.setInterstitialAdListener((InterstitialAdListener) owner.listener);
        interstitial.prepare();
        interstitial.processReceivedAd(adView, adResponse);
        return null;
    }
}
