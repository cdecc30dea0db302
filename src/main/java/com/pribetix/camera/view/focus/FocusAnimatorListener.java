/*
 * Redraws the focus ring when an animation starts, repeats or is cancelled; the end event does
 * nothing. Attached to the endlessly repeating tick animator, each repeat forces another redraw.
 */
package com.pribetix.camera.view.focus;

import android.animation.Animator;

class FocusAnimatorListener implements Animator.AnimatorListener {
    final FocusRingView view;

    FocusAnimatorListener(FocusRingView focusRingView) {
        view = focusRingView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        view.invalidate();
    }
}
