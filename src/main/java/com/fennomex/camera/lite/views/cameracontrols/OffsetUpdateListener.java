/*
 * Copies each animated value into the group's offset. Frames before the last call onSlideStart,
 * while the final 0 schedules AnimationEndRunnable after 50 ms.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import android.animation.ValueAnimator;

class OffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SmoothViewGroup group;

    OffsetUpdateListener(SmoothViewGroup smoothViewGroup) {
        group = smoothViewGroup;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float offset1 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        group.offset = (int) offset1;
        // Exact comparison works because the last frame delivers the end value 0.
        if (offset1 == 0.0f) {
            group.postDelayed(new AnimationEndRunnable(this), 50);
        } else {
            group.onSlideStart();
        }
    }
}
