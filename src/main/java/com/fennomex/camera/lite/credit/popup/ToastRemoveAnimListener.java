/*
 * End listener for one coin of a CoinFlyAnimator. When that coin's animation ends, it removes the
 * coin's ImageView from the shared container, clears the coin's slot in the animator array,
 * notifies the AnimListener and, for the last index, hides the container.
 */
package com.fennomex.camera.lite.credit.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ToastRemoveAnimListener extends AnimatorListenerAdapter {
    final CoinFlyAnimator owner;
    final ImageView view;
    final int index;

    ToastRemoveAnimListener(CoinFlyAnimator owner, ImageView view, int index) {
        super();
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ViewGroup root = CoinFlyAnimator.getContainer(owner);
        if (root != null) {
            root.removeView(view);
        }
        // Nulling slot index marks this coin's AnimatorSet as finished, so index must lie within
        // the array.
        AnimatorSet[] animatorSets = CoinFlyAnimator.getAnimatorSets(owner);
        if (animatorSets != null) {
            animatorSets[index] = null;
        }
        CoinFlyAnimator.AnimListener listener = CoinFlyAnimator.getListener(owner);
        if (listener != null) {
            listener.onAnimEnd();
        }

        // The last animation hides the container once it is done.
        if (index == CoinFlyAnimator.getCount(owner) - 1) {
            // The check uses the index, not the order in which animations finish: with a count of
            // 5, the end of index 4 hides the container even if another coin is still moving.
            ViewGroup root2 = CoinFlyAnimator.getContainer(owner);
            if (root2 != null) {
                root2.setVisibility(View.GONE);
            }
        }
    }
}
