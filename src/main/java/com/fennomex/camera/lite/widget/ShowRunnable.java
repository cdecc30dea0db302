/*
 * Shows an AVLoadingIndicatorView unless mDismissed is set, clearing its pending-show flag either
 * way and recording the time it became visible.
 */
package com.fennomex.camera.lite.widget;

import android.view.View;

class ShowRunnable implements Runnable {
    ShowRunnable(AVLoadingIndicatorView indicatorView) {
        mIndicatorView = indicatorView;
    }

    final AVLoadingIndicatorView mIndicatorView;

    @Override
    public void run() {
        mIndicatorView.mPostedShow = false;
        if (!mIndicatorView.mDismissed) {
            mIndicatorView.mStartTime = System.currentTimeMillis();
            mIndicatorView.setVisibility(View.VISIBLE);
        }
    }
}
