/*
 * Swaps a card's like button for its animation view while the like animation plays, then swaps
 * them back. Start hides the button and shows the animation view. End and cancel both hide the
 * animation view, restore the button and redraw the like state from the card's current material,
 * but only while the hosting activity is neither finishing nor destroyed.
 */
package com.fennomex.camera.lite.feed.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;

class CardAnimationListener extends AnimatorListenerAdapter {
    final MaterialCardView card;

    CardAnimationListener(MaterialCardView card) {
        this.card = card;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // No view work happens once the activity is finishing or destroyed; a context that is not
        // an Activity always goes ahead.
        if (card.context instanceof Activity) {
            Activity activity = (Activity) card.context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        card.likeAnimView.setVisibility(View.GONE);
        card.likeBtn.setVisibility(View.VISIBLE);
        // Re-reads the like state from card.material, so the button shows the material's state at
        // the moment the animation stops.
        card.refreshLikeState(card.material);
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
        card.likeAnimView.setVisibility(View.GONE);
        card.likeBtn.setVisibility(View.VISIBLE);
        card.refreshLikeState(card.material);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // INVISIBLE rather than GONE keeps the button's layout space while the animation view is
        // shown.
        card.likeBtn.setVisibility(View.INVISIBLE);
        card.likeAnimView.setVisibility(View.VISIBLE);
    }
}
