/*
 * Ties an animation to ImageDetailActivity's controls: prepareShowControls runs as it starts, and
 * when it ends the button group, toolbar and more button become visible and setting the system UI
 * flags to 0 brings back the status and navigation bars.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class DetailAnimationListener extends AnimationListenerAdapter {

    final ImageDetailActivity activity;

    DetailAnimationListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.prepareShowControls();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.buttonGroupView.setVisibility(View.VISIBLE);
        activity.mToolbarLayout.setVisibility(View.VISIBLE);
        activity.moreButton.setVisibility(View.VISIBLE);
        activity.getWindow().getDecorView().setSystemUiVisibility(0);
    }
}
