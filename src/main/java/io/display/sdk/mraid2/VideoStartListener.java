/*
 * Reports the ad as shown to its eventListener when video playback starts; nothing happens without
 * a listener.
 */
package io.display.sdk.mraid2;

import io.display.sdk.mraid.VideoPlayer;

class VideoStartListener extends VideoPlayer.OnStartListener {
    final BaseVideoAd videoAd;

    VideoStartListener(BaseVideoAd baseVideoAd) {
        this.videoAd = baseVideoAd;
    }

    @Override
    public void onStart() {
        if (this.videoAd.eventListener != null) {
            this.videoAd.eventListener.onAdShown(this.videoAd);
        }
    }
}
