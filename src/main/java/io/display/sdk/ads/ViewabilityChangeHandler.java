/*
 * Ties video playback to how much of the player is visible, as reported by the ViewabilityTracker
 * that VideoAd.show sets up; the player is also told whether it is in view.
 */
package io.display.sdk.ads;

import io.display.sdk.mraid.ViewabilityTracker;

class ViewabilityChangeHandler extends ViewabilityTracker.OnViewabilityChangeListener {
    final AdFactory.VideoAd videoAd;

    ViewabilityChangeHandler(AdFactory.VideoAd videoAd) {
        this.videoAd = videoAd;
    }

    @Override
    public void onViewabilityChanged(int percent) {
        // the player counts as in view once more than half of it is visible
        boolean inView = false;
        // A value of exactly 50 still counts as out of view.
        if (percent > 50) {
            inView = true;
        }
        this.videoAd.videoPlayer.setInView(inView);
        if (inView) {
            // When in view, startPlayback runs unless playbackStarted is set, and play is called
            // only if the player is not already playing.
            if (!this.videoAd.playbackStarted) {
                this.videoAd.startPlayback();
            }
            if (!this.videoAd.videoPlayer.isPlaying()) {
                this.videoAd.videoPlayer.play();
                return;
            }
            return;
        }
        // When out of view, a playing video is paused and a paused one is left alone.
        if (this.videoAd.videoPlayer.isPlaying()) {
            this.videoAd.videoPlayer.pause();
        }
    }
}
