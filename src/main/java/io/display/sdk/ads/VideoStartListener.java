/*
 * Forwards the player's start event to the owning VAST ad's startVideo method.
 */
package io.display.sdk.ads;

import io.display.sdk.mraid.VideoPlayer;

class VideoStartListener extends VideoPlayer.OnStartListener {
    final AdFactory2.VastVideoAd owner;

    VideoStartListener(AdFactory2.VastVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.startVideo();
    }
}
