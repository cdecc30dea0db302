/*
 * Hides an AVLoadingIndicatorView by clearing its pending-hide flag, resetting its start time to
 * -1 and setting it GONE.
 */
package com.fennomex.camera.lite.widget;

import android.view.View;

class HideRunnable implements Runnable {
    HideRunnable(AVLoadingIndicatorView indicatorView) {
        mIndicatorView = indicatorView;
    }

    final AVLoadingIndicatorView mIndicatorView;

    @Override
    public void run() {
        mIndicatorView.mPostedHide = false;
        mIndicatorView.mStartTime = -1;
        mIndicatorView.setVisibility(View.GONE);
    }
}
