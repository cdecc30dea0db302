/*
 * On skip, brings back the close button, the MRAID content and any close button container, then
 * stops the player and hides its view.
 */
package io.display.sdk.mraid2;

import android.view.View;

import io.display.sdk.mraid.VideoPlayer;

class VideoSkipHandler extends VideoPlayer.OnSkipListener {

    final InterstitialAd2 adView;
    final VideoPlayer player;

    VideoSkipHandler(InterstitialAd2 adView, VideoPlayer p) {
        this.adView = adView;
        this.player = p;
    }

    @Override
    public void onSkip() {
        adView.closeButton.setVisible(true);
        adView.mraidView.getContentView().setVisibility(View.VISIBLE);
        if (adView.mraidView.getCloseButtonContainer() != null) {
            adView.mraidView.getCloseButtonContainer().setVisibility(View.VISIBLE);
        }
        // Unlike the completion and error handlers, skipping also stops playback.
        player.stop();
        player.getView().setVisibility(View.GONE);
    }
}
