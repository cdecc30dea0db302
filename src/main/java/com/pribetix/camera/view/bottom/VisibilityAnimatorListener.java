/*
 * Shows or hides the panel view around an animation. When visible is true the panel appears as the
 * animation starts, so it is on screen while it animates in. When visible is false it is removed
 * only once the animation ends.
 */
package com.pribetix.camera.view.bottom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    final CameraBottomLayout layout;
    /**
     * Chooses which callback does the work: true acts at the start, false at the end.
     */
    final boolean visible;

    VisibilityAnimatorListener(CameraBottomLayout layout, boolean visible) {
        this.layout = layout;
        this.visible = visible;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (visible) {
            layout.panelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!visible) {
            layout.panelView.setVisibility(View.GONE);
        }
    }
}
