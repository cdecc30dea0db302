/*
 * Runs once per slide-in: on start it detaches itself from the animator, then ends the animation
 * at once if the activity is finishing, or otherwise makes shareContent visible as it begins to
 * rise.
 */
package com.fennomex.camera.lite.socialshare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SlideInAnimatorListener extends AnimatorListenerAdapter {
    final PickShareAppActivity activity;

    SlideInAnimatorListener(PickShareAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        activity.slideAnimator.removeListener(this);
        if (activity.isFinishing()) {
            activity.slideAnimator.end();
        } else {
            activity.shareContent.setVisibility(View.VISIBLE);
        }
    }
}
