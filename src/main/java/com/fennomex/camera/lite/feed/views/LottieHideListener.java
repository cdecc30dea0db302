/*
 * Controls a one-off Lottie view placed over a card. The view appears when the animation starts,
 * and when the animation ends it is hidden and detached from its parent. Cancel only hides the
 * view. Detaching happens in onAnimationEnd, which skips all work while the hosting activity is
 * finishing or destroyed.
 */
package com.fennomex.camera.lite.feed.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

class LottieHideListener extends AnimatorListenerAdapter {
    final MaterialCardView card;
    final LottieAnimationView lottieView;

    LottieHideListener(MaterialCardView card, LottieAnimationView lottieView) {
        this.card = card;
        this.lottieView = lottieView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        lottieView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (card.context instanceof Activity) {
            Activity activity = (Activity) card.context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        lottieView.setVisibility(View.GONE);
        // The parent check lets a view that is no longer attached skip removal.
        if (lottieView.getParent() != null) {
            ((ViewGroup) lottieView.getParent()).removeView(lottieView);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        lottieView.setVisibility(View.VISIBLE);
    }
}
