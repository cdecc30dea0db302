/*
 * Base for view animations built on one AnimatorSet per instance: animate resets the target's
 * transform, lets the subclass add animators to the set in playOn, then starts the set with the
 * stored duration.
 */
package com.zalrelin.guide.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class BaseViewAnimator {
    private AnimatorSet animatorSet;
    private long duration;

    public BaseViewAnimator() {
        this.animatorSet = new AnimatorSet();
        // The default is 1000 ms; setDuration only stores the value, and start applies it to the
        // set.
        this.duration = 1000;
    }

    private void resetView(View target) {
        target.setAlpha(1);
        target.setScaleX(1);
        target.setScaleY(1);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setRotation(0);
        target.setRotationY(0);
        target.setRotationX(0);
        // The pivot goes to the measured center, so a 200 by 100 view gets 100, 50; before
        // measurement both sizes are 0.
        target.setPivotX(target.getMeasuredWidth() / 2.0F);
        target.setPivotY(target.getMeasuredHeight() / 2.0F);
    }

    public void animate(View target) {
        // The reset comes first so that each run starts from the identity transform rather than a
        // previous run's end state.
        this.resetView(target);
        this.playOn(target);
        this.start();
    }

    public void start() {
        this.animatorSet.setDuration(this.duration);
        this.animatorSet.start();
    }

    public BaseViewAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseViewAnimator addListener(Animator.AnimatorListener animatorListener) {
        this.animatorSet.addListener(animatorListener);
        return this;
    }

    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        this.animatorSet.setInterpolator(interpolator);
        return this;
    }

    AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    protected abstract void playOn(View target);
}
