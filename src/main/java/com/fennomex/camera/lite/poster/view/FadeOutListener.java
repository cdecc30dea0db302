/*
 * Completes the fade-out that PosterScrollView.hideWithAnimation starts. When the animation ends
 * it takes the view out of layout and stops it taking clicks, then runs the optional callback.
 */
package com.fennomex.camera.lite.poster.view;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;
import com.fennomex.camera.lite.callback.ActionCallback;

class FadeOutListener extends AnimationListenerAdapter {
    final PosterScrollView scrollView;
    final ActionCallback listener;

    FadeOutListener(PosterScrollView scrollView, ActionCallback listener) {
        this.scrollView = scrollView;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        scrollView.setVisibility(View.GONE);
        scrollView.setClickable(false);
        // The callback may be null; dismiss always passes null.
        if (listener != null) {
            listener.onAction();
        }
    }
}
