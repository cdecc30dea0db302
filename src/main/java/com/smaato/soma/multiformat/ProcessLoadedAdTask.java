/*
 * Handles a response delivered to onReceiveAd: records its request id, then routes a non-error
 * response to the display or video loader by ad type, or reports failure to the owner's listener.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdResponse;
import com.smaato.soma.SafeTask;
import com.smaato.soma.response.status.ResponseStatus;

class ProcessLoadedAdTask extends SafeTask<Void> {
    final MultiFormatInterstitial owner;
    final AdResponse adResponse;
    final AdDownloader adView;

    ProcessLoadedAdTask(MultiFormatInterstitial owner, final AdResponse adResponse, AdDownloader adView) {
        this.owner = owner;
        this.adResponse = adResponse;
        this.adView = adView;
    }

    @Override
    public Void process() {
        owner.requestId = adResponse.getRequestId();
        if (adResponse.getStatus() != ResponseStatus.ERROR) {
            // Display is tested first; a type in neither set starts no loader and sends no
            // callback.
            if (owner.isDisplayFormat(adResponse.getAdType())) {
                owner.loadDisplay(adView, adResponse);
            } else if (owner.isVideoFormat(adResponse.getAdType())) {
                owner.loadVideo(adView, adResponse);
            }
        } else {
            owner.listener.onFailedToLoadAd();
        }
        return null;
    }
}
