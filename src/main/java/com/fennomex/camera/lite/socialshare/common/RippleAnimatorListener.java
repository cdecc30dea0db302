/*
 * Cleans up after a ripple animation ends. Unless ripplePersistent is set, it resets the radius to
 * 0 and the alpha to the default. It runs endAction only when that action is non-null and
 * rippleDelayClick is set, and it clears the child's pressed state in every case.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleAnimatorListener extends AnimatorListenerAdapter {

    final MaterialRippleLayout layout;
    final Runnable endAction;

    RippleAnimatorListener(MaterialRippleLayout ripple, Runnable runnable) {
        layout = ripple;
        endAction = runnable;
    }

    public void onAnimationEnd(Animator animator) {
        if (!layout.ripplePersistent) {
            layout.setRadius(0.0F);
            layout.setRippleAlpha(layout.defaultRippleAlpha);
        }
        if (endAction != null && layout.rippleDelayClick)
            endAction.run();
        layout.childView.setPressed(false);
    }
}
