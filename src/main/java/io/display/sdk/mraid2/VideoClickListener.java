/*
 * Forwards a video player click to the ad's optional clickListener, then always to handleClick
 * with the event name given at construction.
 */
package io.display.sdk.mraid2;

import io.display.sdk.mraid.VideoPlayer;

class VideoClickListener extends VideoPlayer.OnClickListener {
    final String event;
    final BaseVideoAd videoAd;

    VideoClickListener(BaseVideoAd baseVideoAd, String event) {
        this.videoAd = baseVideoAd;
        this.event = event;
    }

    @Override
    public void onClick() {
        if (this.videoAd.clickListener != null) {
            this.videoAd.clickListener.onEvent();
        }
        videoAd.handleClick(this.event);
    }
}
