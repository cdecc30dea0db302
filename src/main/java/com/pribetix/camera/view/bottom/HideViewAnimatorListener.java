/*
 * Hides the poster list once its hide animation finishes. Android also calls onAnimationEnd after
 * a cancel, so the list ends GONE either way.
 */
package com.pribetix.camera.view.bottom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimatorListener extends AnimatorListenerAdapter {

    final CameraBottomLayout layout;

    HideViewAnimatorListener(CameraBottomLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Setting GONE only at the end keeps the list visible while the animation plays.
        layout.posterRecyclerView.setVisibility(View.GONE);
    }
}
