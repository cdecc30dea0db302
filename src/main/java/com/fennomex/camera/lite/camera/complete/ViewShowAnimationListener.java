/*
 * Animation listener that makes targetView visible only once its animation ends, so the view keeps
 * its earlier visibility while the animation plays.
 */
package com.fennomex.camera.lite.camera.complete;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class ViewShowAnimationListener extends AnimationListenerAdapter {
    final CameraCompleteFragment fragment;
    final View targetView;

    ViewShowAnimationListener(CameraCompleteFragment cameraCompleteFragment, View view) {
        this.fragment = cameraCompleteFragment;
        this.targetView = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.targetView.setVisibility(View.VISIBLE);
    }
}
