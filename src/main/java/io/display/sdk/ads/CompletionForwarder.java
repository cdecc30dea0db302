/*
 * Forwards the video player's completion callback to VideoAd.onComplete, which collapses the ad
 * and shows its end card.
 */
package io.display.sdk.ads;

import io.display.sdk.mraid.VideoPlayer;

class CompletionForwarder extends VideoPlayer.OnCompletionListener {
    final AdFactory.VideoAd videoAd;

    CompletionForwarder(AdFactory.VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void onComplete() {
        this.videoAd.onComplete();
    }
}
