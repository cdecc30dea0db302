/*
 * Listens to an animation of the PortraitFragment. On start it swaps the loading view to a check
 * icon with the done title and makes the icon transparent. On end it calls onDoneAnimationEnd,
 * unless the fragment reports itself invalid.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.photoeditor.cutpaste.R;

class PortraitEndAnimatorListener extends AnimatorListenerAdapter {
  final PortraitFragment fragment;

  PortraitEndAnimatorListener(PortraitFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator p) {
    super.onAnimationEnd(p);
    // An animation that ends after the fragment became invalid must not touch it, so the callback
    // stops here.
    if (this.fragment.isInvalid()) {
      return;
    }
    this.fragment.onDoneAnimationEnd();
  }

  @Override
  public void onAnimationStart(Animator p) {
    super.onAnimationStart(p);
    this.fragment.mLoadingView.setImageResource(R.drawable.checkbox_select_ikon);
    this.fragment.mLoadingTitle.setText(R.string.done);
    // The icon starts fully transparent, with alpha 0.
    this.fragment.mLoadingView.setAlpha(0f);
  }
}
