// Stand-in for the Smaato SOMA SDK (com.smaato.soma.interstitial.VideoInterstitialAdListener).
package com.smaato.soma.interstitial;

public interface VideoInterstitialAdListener extends InterstitialAdListener {
    void onVideoCompleted();
}
