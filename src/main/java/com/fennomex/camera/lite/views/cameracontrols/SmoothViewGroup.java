/*
 * Base view group that slides its content vertically. startAnimation runs a ValueAnimator from
 * -height to 0, and OffsetUpdateListener copies each value into offset and calls onSlideStart.
 * After the final value, AnimationEndRunnable increments toggleCount, resets offset and calls
 * onSlideEnd. Subclasses lay out their children from offset and isFlipped.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

abstract public class SmoothViewGroup extends ViewGroup {

    // vertical slide offset of the content, from -height up to 0
    protected int offset;
    protected int width;
    protected int height;
    // 1 when idle, 0 while a slide is running
    protected int animationState;
    protected int animationDuration;
    // number of finished slides; its parity tells which child is on top
    protected int toggleCount;

    public SmoothViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        toggleCount = 0;
        animationState = 1;
        animationDuration = 500;
    }

    abstract protected void onSlideStart();

    abstract protected void onSlideEnd();

    /**
     * A request made while a slide is running is dropped. With animate false the animator still
     * runs, with zero duration, so the same end path is taken.
     */
    public void startAnimation(boolean animate) {
        if (animationState != 1) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(-height, 0);
        if (animate) {
            animator.setDuration(animationDuration);
        } else {
            animator.setDuration(0);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new OffsetUpdateListener(this));
        animator.start();
        animationState = 0;
    }

    protected boolean isFlipped() {
        return toggleCount % 2 == 1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resetting offset to -height leaves the content at rest after a resize.
        width = w;
        height = h;
        offset = -h;
    }
}
