/*
 * Animates a view's background color from the normal button color resource to white, with
 * BaseViewAnimator supplying the reset, timing and start.
 */
package com.zalrelin.guide.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalrelin.guide.R;

public class BackgroundColorAnimator extends BaseViewAnimator {
    @Override
    protected void playOn(final View target) {
        Context context = target.getContext();
        int origColor = ContextCompat.getColor(context, R.color.btn_normal_color);
        int destColor = ContextCompat.getColor(context, android.R.color.white);
        // ofArgb exists from Lollipop on, so there the animator joins the shared set and gets the
        // base class's duration and start; older versions get an int animator with ArgbEvaluator,
        // started at once on its own timing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getAnimatorSet().playTogether(
                    ObjectAnimator.ofArgb(target, "backgroundColor", origColor, destColor)
            );
        } else {
            ObjectAnimator animator = ObjectAnimator.ofInt(target, "backgroundColor",
                    origColor, destColor);
            animator.setEvaluator(new ArgbEvaluator());
            animator.start();
        }
    }
}
