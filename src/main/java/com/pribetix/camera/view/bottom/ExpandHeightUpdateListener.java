/*
 * Animates the bottom container's height on each animator frame while the panel expands. Its
 * padding is recomputed from the same value, so both change together.
 */
package com.pribetix.camera.view.bottom;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CameraBottomLayout layout;
    final ViewGroup.LayoutParams layoutParams;

    ExpandHeightUpdateListener(CameraBottomLayout layout, ViewGroup.LayoutParams layoutParams) {
        this.layout = layout;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because this cast unboxes them.
        int currentValue = (int) animation.getAnimatedValue();
        layoutParams.height = currentValue;
        // The params are changed in place, and setting them again applies the new height on this
        // frame.
        layout.bottomContainer.setLayoutParams(layoutParams);
        layout.bottomContainer.setPadding(0, layout.computePadding(currentValue), 0, layout.computePadding(currentValue));
    }
}
