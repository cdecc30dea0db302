/*
 * When the interstitial's video finishes, shows the close button, the MRAID content view and any
 * close button container, then hides the player view.
 */
package io.display.sdk.mraid2;

import android.view.View;

import io.display.sdk.mraid.VideoPlayer;

class VideoCompletionHandler extends VideoPlayer.OnCompletionListener {

    final InterstitialAd2 adView;
    final VideoPlayer player;

    VideoCompletionHandler(InterstitialAd2 adView, VideoPlayer p) {
        this.adView = adView;
        this.player = p;
    }

    @Override
    public void onComplete() {
        adView.closeButton.setVisible(true);
        adView.mraidView.getContentView().setVisibility(View.VISIBLE);
        // The container can be null, so it is checked before its visibility is changed.
        if (adView.mraidView.getCloseButtonContainer() != null) {
            adView.mraidView.getCloseButtonContainer().setVisibility(View.VISIBLE);
        }
        player.getView().setVisibility(View.GONE);
    }
}
