/*
 * On a video error, shows the close button, the MRAID content and any close button container, then
 * hides the player; the error codes and text are not used.
 */
package io.display.sdk.mraid2;

import android.view.View;

import io.display.sdk.mraid.VideoPlayer;

class VideoErrorHandler extends VideoPlayer.OnErrorListener {

    final InterstitialAd2 adView;
    final VideoPlayer player;

    VideoErrorHandler(InterstitialAd2 adView, VideoPlayer p) {
        this.adView = adView;
        this.player = p;
    }

    @Override
    public void onError(int what, int extra, String errorText) {
        adView.closeButton.setVisible(true);
        adView.mraidView.getContentView().setVisibility(View.VISIBLE);
        // A null container is skipped, so only the content view and close button become visible.
        if (adView.mraidView.getCloseButtonContainer() != null) {
            adView.mraidView.getCloseButtonContainer().setVisibility(View.VISIBLE);
        }
        player.getView().setVisibility(View.GONE);
    }
}
