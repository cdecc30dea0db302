/*
 * Relays the toolbar-hide animation to ImageDetailActivity: it calls onToolbarHideStart when the
 * animation starts, and when it ends it hides the button group and toolbar and puts the window
 * into sticky immersive mode with the navigation bar hidden.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

class ImageDetailAnimationListener extends AnimationListenerAdapter {
    final ImageDetailActivity activity;

    ImageDetailAnimationListener(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.onToolbarHideStart();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the views but keeps their layout space.
        this.activity.buttonGroupView.setVisibility(View.INVISIBLE);
        this.activity.mToolbarLayout.setVisibility(View.INVISIBLE);
        this.activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
