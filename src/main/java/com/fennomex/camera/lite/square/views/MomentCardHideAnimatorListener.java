/*
 * Keeps a moment card's like button and like animation view in step with an animator. While the
 * animation runs, the animation view replaces the button. On end or cancel the button returns and
 * its state is redrawn from the card's artifact. That restore is skipped when the card's Activity
 * is finishing or destroyed.
 */
package com.fennomex.camera.lite.square.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

class MomentCardHideAnimatorListener extends AnimatorListenerAdapter {
    final MomentCardView momentCard;

    MomentCardHideAnimatorListener(MomentCardView momentCard) {
        this.momentCard = momentCard;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        if (this.momentCard.context instanceof Activity) {
            Activity activity = (Activity) this.momentCard.context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        this.momentCard.likeAnimView.setVisibility(View.GONE);
        this.momentCard.likeButton.setVisibility(View.VISIBLE);
        // Cancel and end run the same restore, so an interrupted animation still leaves the button
        // visible and its state current.
        this.momentCard.updateLikeState(this.momentCard.artifact);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // INVISIBLE rather than GONE keeps the button's layout space, so the card does not shift
        // while the animation plays.
        this.momentCard.likeButton.setVisibility(View.INVISIBLE);
        this.momentCard.likeAnimView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (this.momentCard.context instanceof Activity) {
            Activity activity = (Activity) this.momentCard.context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        this.momentCard.likeAnimView.setVisibility(View.GONE);
        this.momentCard.likeButton.setVisibility(View.VISIBLE);
        this.momentCard.updateLikeState(this.momentCard.artifact);
    }
}
