/*
 * Hides the interstitial's close button as soon as its video starts playing.
 */
package io.display.sdk.mraid2;

import io.display.sdk.mraid.VideoPlayer;

class VideoStartHandler extends VideoPlayer.OnStartListener {

    final InterstitialAd2 adView;

    VideoStartHandler(InterstitialAd2 adView) {
        this.adView = adView;
    }

    @Override
    public void onStart() {
        adView.closeButton.setVisible(false);
    }
}
