/*
 * Finishes the VAST ad's activity as soon as the player reports a skip, and does nothing when the
 * ad has no activity yet.
 */
package io.display.sdk.ads;

import android.app.Activity;

import io.display.sdk.mraid.VideoPlayer;

class VideoSkipListener extends VideoPlayer.OnSkipListener {
    final AdFactory2.VastVideoAd owner;

    VideoSkipListener(AdFactory2.VastVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onSkip() {
        Activity contextActivity = owner.activity;
        if (contextActivity != null) {
            contextActivity.finish();
        }
    }
}
