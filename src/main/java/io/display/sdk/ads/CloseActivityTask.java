/*
 * A runnable, posted after video completion, that finishes the VAST ad's activity, found through
 * the completion listener, when one is set.
 */
package io.display.sdk.ads;

import android.app.Activity;

class CloseActivityTask implements Runnable {
    final VideoCompleteListener owner;

    CloseActivityTask(VideoCompleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.owner.activity;
        if (activity != null) {
            activity.finish();
        }
    }
}
