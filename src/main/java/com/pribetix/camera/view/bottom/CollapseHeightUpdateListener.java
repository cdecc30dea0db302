/*
 * Animates the bottom container's height on each animator frame while the panel collapses. The
 * container's top and bottom padding are recomputed from the same frame value, so the content
 * stays in step with the height.
 */
package com.pribetix.camera.view.bottom;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class CollapseHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CameraBottomLayout layout;
    final ViewGroup.LayoutParams layoutParams;

    CollapseHeightUpdateListener(CameraBottomLayout layout, ViewGroup.LayoutParams layoutParams) {
        this.layout = layout;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because this cast unboxes them.
        int currentValue = (int) animation.getAnimatedValue();
        layoutParams.height = currentValue;
        // The same params object is changed every frame, and reassigning it makes the new height
        // take effect.
        layout.bottomContainer.setLayoutParams(layoutParams);
        layout.bottomContainer.setPadding(0, layout.computePadding(currentValue), 0, layout.computePadding(currentValue));
    }
}
