/*
 * Click handler that finishes the interstitial activity, whose onDestroy then clears the ad view
 * and reports the close to the listener.
 */
package org.galvalor.stark.core.wrapperads;

import android.view.View;

/**
 * 关闭Listener
 */

class ActivityCloseListener implements View.OnClickListener {

    final InterstitialAdActivity activity;

    ActivityCloseListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
