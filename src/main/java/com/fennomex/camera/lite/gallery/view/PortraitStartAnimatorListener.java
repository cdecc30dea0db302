/*
 * Forwards the start and end of an animation to the PortraitFragment's onLoadingAnimationStart and
 * onLoadingAnimationEnd.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PortraitStartAnimatorListener extends AnimatorListenerAdapter {
  final PortraitFragment fragment;

  PortraitStartAnimatorListener(PortraitFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator p) {
    super.onAnimationEnd(p);
    // Only the end is guarded, so the start callback runs even when the fragment is invalid.
    if (this.fragment.isInvalid()) {
      return;
    }
    this.fragment.onLoadingAnimationEnd();
  }

  @Override
  public void onAnimationStart(Animator p) {
    super.onAnimationStart(p);
    this.fragment.onLoadingAnimationStart();
  }
}
