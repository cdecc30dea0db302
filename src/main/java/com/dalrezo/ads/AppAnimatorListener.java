/*
 * Gives every Animator.AnimatorListener callback an empty body, so subclasses override only the
 * animation events they need.
 */
package com.dalrezo.ads;

import android.animation.Animator;

public abstract class AppAnimatorListener
        implements android.animation.Animator.AnimatorListener
{
    public void onAnimationCancel(Animator paramAnimator) {
    }

    public void onAnimationEnd(Animator paramAnimator) {
    }

    public void onAnimationRepeat(Animator paramAnimator) {
    }

    public void onAnimationStart(Animator paramAnimator) {
    }
}
