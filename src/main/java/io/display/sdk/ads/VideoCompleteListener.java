/*
 * When the video completes, it tells the ad listener that the ad completed, then closes the ad's
 * activity after a delay through CloseActivityTask.
 */
package io.display.sdk.ads;

import android.os.Handler;

import io.display.sdk.mraid.VideoPlayer;
import io.display.sdk.callback.AdEventListener2;

class VideoCompleteListener extends VideoPlayer.OnCompletionListener {
    final AdFactory2.VastVideoAd owner;

    VideoCompleteListener(AdFactory2.VastVideoAd owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        AdEventListener2 adListener = owner.adListener;
        if (adListener != null) {
            adListener.onAdCompleted(owner);
        }

        Runnable taskClose = new CloseActivityTask(this);
        // new Handler() binds to the calling thread's looper, and the activity finishes 1500 ms
        // after completion.
        new Handler().postDelayed(taskClose, 1500);
    }
}
