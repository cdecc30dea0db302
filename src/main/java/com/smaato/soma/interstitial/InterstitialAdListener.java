// Stand-in for the Smaato SOMA SDK (com.smaato.soma.interstitial.InterstitialAdListener).
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onAdReady();

    void onFailedToLoadAd();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
