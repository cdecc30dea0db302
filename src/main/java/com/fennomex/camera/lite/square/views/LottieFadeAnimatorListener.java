/*
 * Drives a moment card's Lottie view from an animator's lifecycle. The view is shown on start and
 * hidden on cancel. On end it is hidden and detached from its parent, unless the card's Activity
 * is finishing or destroyed.
 */
package com.fennomex.camera.lite.square.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

class LottieFadeAnimatorListener extends AnimatorListenerAdapter {
    final LottieAnimationView lottieView;
    final MomentCardView momentCard;

    LottieFadeAnimatorListener(MomentCardView momentCard, LottieAnimationView lottieView) {
        this.momentCard = momentCard;
        this.lottieView = lottieView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        lottieView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // When the card's context is an Activity being torn down, the view is left untouched. A
        // context that is not an Activity skips this check.
        if (momentCard.context instanceof Activity) {
            Activity activity = (Activity) momentCard.context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        lottieView.setVisibility(View.GONE);
        // Removal needs a parent, so a view that is already detached is only hidden.
        if (lottieView.getParent() != null) {
            ((ViewGroup) lottieView.getParent()).removeView(lottieView);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        lottieView.setVisibility(View.VISIBLE);
    }
}
