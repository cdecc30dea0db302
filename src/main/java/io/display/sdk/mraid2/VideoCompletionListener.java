/*
 * Passes a video player completion on to the ad's completionListener, and does nothing when none
 * is set.
 */
package io.display.sdk.mraid2;

import io.display.sdk.mraid.VideoPlayer;

class VideoCompletionListener extends VideoPlayer.OnCompletionListener {
    final BaseVideoAd videoAd;

    VideoCompletionListener(BaseVideoAd baseVideoAd) {
        this.videoAd = baseVideoAd;
    }

    @Override
    public void onComplete() {
        if (this.videoAd.completionListener != null) {
            this.videoAd.completionListener.onEvent();
        }
    }
}
