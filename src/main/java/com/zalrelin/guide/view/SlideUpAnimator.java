/*
 * Fades a view in while sliding it up from below its parent's bottom edge to the given
 * translationY.
 */
package com.zalrelin.guide.view;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

public class SlideUpAnimator extends BaseViewAnimator {
    private final float targetY;
    public SlideUpAnimator(float targetY) {
        this.targetY = targetY;
    }

    @Override
    public void playOn(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // Parent height minus the view's top puts the view's top at the parent's bottom, so 1000
        // and 700 give a start of 300; the parent must be a ViewGroup that has been laid out.
        int deltaY = parent.getHeight() - target.getTop();
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                ObjectAnimator.ofFloat(target, "translationY", deltaY, targetY)
        );
    }
}
