/*
 * Runs once, after the share list's first layout, to slide the dialog container up from below by
 * the list's measured height. It uses a 400 ms overshoot animation kept on the activity so
 * onDestroy can cancel it.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.animation.ObjectAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShareDialogActivity activity;

    DialogLayoutListener(ShareDialogActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        // The listener is removed first so later layout passes do not restart the slide.
        this.activity.shareRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int shareListHeight = activity.shareRecyclerView.getMeasuredHeight();
        // If the list measured zero height, no animation runs and the container stays where it is.
        if (shareListHeight > 0) {
            activity.slideAnimator = ObjectAnimator.ofFloat(activity.containerView, "translationY", shareListHeight, 0);
            activity.slideAnimator.setDuration(400);
            activity.slideAnimator.setInterpolator(new OvershootInterpolator());
            activity.slideAnimator.start();
        }

    }
}
