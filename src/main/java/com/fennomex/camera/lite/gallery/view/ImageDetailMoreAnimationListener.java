/*
 * Relays the button-hide animation to ImageDetailActivity: it calls onButtonsHideStart at the
 * start, and at the end hides the button group and the more button, leaving the toolbar and system
 * bars as they are.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class ImageDetailMoreAnimationListener extends AnimationListenerAdapter {
    final ImageDetailActivity activity;

    ImageDetailMoreAnimationListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.onButtonsHideStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.buttonGroupView.setVisibility(View.INVISIBLE);
        activity.moreButton.setVisibility(View.INVISIBLE);
    }
}
