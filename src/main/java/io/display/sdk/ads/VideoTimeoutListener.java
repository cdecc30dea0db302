/*
 * When the player's timeout fires, it finishes the VAST ad's activity right away. The step is
 * skipped while the activity is still null.
 */
package io.display.sdk.ads;

import android.app.Activity;

import io.display.sdk.mraid.VideoPlayer;

class VideoTimeoutListener extends VideoPlayer.OnTimeoutListener {
    final AdFactory2.VastVideoAd owner;

    VideoTimeoutListener(AdFactory2.VastVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeout() {
        Activity contextActivity = owner.activity;
        if (contextActivity != null) {
            contextActivity.finish();
        }
    }
}
