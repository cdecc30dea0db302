/*
 * Drives the icon and overlay during the bounce animation: the pressed sticker drawable is shown
 * while it runs. On end or cancel the animation layout is hidden and the normal drawable is
 * restored.
 */
package com.fennomex.camera.lite.cutout.ui.loading;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import com.photoeditor.cutpaste.R;

class AnimationStateListener implements Animator.AnimatorListener {

    final OperationAnimationLayout layout;
    final ImageView imageView;

    AnimationStateListener(OperationAnimationLayout layout, ImageView view) {
        this.layout = layout;
        this.imageView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        imageView.setImageResource(R.drawable.cut_edit_tab_sticker_p);

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.cut_edit_tab_sticker_n);


    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel matches end, so a cancelled bounce still hides the overlay and resets the icon.
        layout.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.cut_edit_tab_sticker_n);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
