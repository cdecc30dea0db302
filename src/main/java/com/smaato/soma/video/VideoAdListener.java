// Stand-in for the Smaato SOMA SDK (com.smaato.soma.video.VideoAdListener).
package com.smaato.soma.video;

public interface VideoAdListener {
    void onVideoCompleted();

    void onFailedToLoadAd();

    void onAdReady();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
