/*
 * Runnable that, when run, starts the stored animation set on the splash activity's animation
 * target view, and does nothing if that view is null.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.view.animation.AnimationSet;

final class AnimationStartRunnable implements Runnable {
    final CameraSplashActivity activity;
    final AnimationSet set;
    AnimationStartRunnable(CameraSplashActivity activity, AnimationSet set){
        this.activity = activity;
        this.set = set;

    }
    @Override
    public final void run() {
        View view = CameraSplashActivity.getAnimationTarget(this.activity);
        if (view != null) {
            view.startAnimation(this.set);
        }

    }
}
