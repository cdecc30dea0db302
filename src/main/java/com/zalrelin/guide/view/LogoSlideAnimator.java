package com.zalrelin.guide.view;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The logo fades and grows in, resting at the given translationY like the title and intro
 * (SlideUpAnimator), so all three can later slide back together.
 */
public class LogoSlideAnimator extends BaseViewAnimator {
    private final float targetY;

    public LogoSlideAnimator(float targetY) {
        this.targetY = targetY;
    }

    @Override
    public void playOn(View target) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 0.6f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.6f, 1),
                ObjectAnimator.ofFloat(target, "translationY", targetY, targetY)
        );
    }
}
