/*
 * Ends the exit animation of a carousel ad view by hiding it and handing its removal to
 * CarouselAdManager's handler.
 */
package com.fennomex.camera.lite.ad;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

class RemoveViewAnimationListener implements Animation.AnimationListener {
    final CarouselAdManager owner;
    final View view;
    RemoveViewAnimationListener(CarouselAdManager owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        // Skipped after release(), when the handler is already null and the container has already
        // had all its views removed.
        if (!owner.isDestroyed()) {
            view.setAnimation(null);
            // GONE hides the view at once, so the 200 ms wait before message 2 removes it from the
            // container is not visible.
            view.setVisibility(View.GONE);
            animation.setAnimationListener(null);
            Message msg = owner.handler.obtainMessage(2, view);
            owner.handler.sendMessageDelayed(msg, 200);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
