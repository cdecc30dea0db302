/*
 * Ties a CloseableAdView's entry animation to its ad container: the container becomes visible as
 * the animation starts, and the view reports opening once it ends.
 */
package io.display.sdk.mraid;

import android.animation.Animator;
import android.view.View;

class CloseAnimationListener implements Animator.AnimatorListener {

    final CloseableAdView owner;

    CloseAnimationListener(CloseableAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.notifyOpen();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
