/*
 * Restarts the animator each time it ends, as long as the overlay is showing and not dismissed,
 * turning a one-shot animation into a loop that stops with the overlay.
 */
package com.fennomex.camera.lite.model.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LoopAnimatorListener extends AnimatorListenerAdapter {

    final GuideOverlay overlay;

    LoopAnimatorListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this.overlay.dismissed && this.overlay.isShowing()) {
            animator.start();
        }
    }
}
