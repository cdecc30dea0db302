/*
 * Forwards the video ad callbacks to the InterstitialAdListener set on the
 * MultiFormatInterstitial, reached through the load task's owner; the listener is read at each
 * callback, so one set later still receives events.
 */
package com.smaato.soma.multiformat;

import com.smaato.soma.interstitial.VideoInterstitialAdListener;
import com.smaato.soma.video.VideoAdListener;

class InterstitialListenerAdapter implements VideoAdListener {
    final LoadInterstitialTask owner;

    InterstitialListenerAdapter(LoadInterstitialTask owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoCompleted() {
        // onVideoCompleted is passed on only when the listener is also a
        // VideoInterstitialAdListener; a plain listener does not see it.
        if (owner.owner.listener instanceof VideoInterstitialAdListener) {
            ((VideoInterstitialAdListener) owner.owner.listener).onVideoCompleted();
        }
    }

    @Override
    public void onFailedToLoadAd() {
        owner.owner.listener.onFailedToLoadAd();
    }

    @Override
    public void onAdReady() {
        owner.owner.listener.onAdReady();
    }

    @Override
    public void onAdShown() {
        owner.owner.listener.onAdShown();
    }

    @Override
    public void onAdClicked() {
        owner.owner.listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        owner.owner.listener.onAdClosed();
    }
}
