/*
 * Restarts the owning VAST video ad's player whenever the hosting activity reports a restart, so
 * playback picks up again after the activity comes back.
 */
package io.display.sdk.ads;

import io.display.sdk.DioGenericActivity;

class ActivityRestartListener extends DioGenericActivity.OnRestartListener {
    final AdFactory2.VastVideoAd owner;

    ActivityRestartListener(AdFactory2.VastVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onRestart() {
        owner.videoPlayer.restart();
    }
}
