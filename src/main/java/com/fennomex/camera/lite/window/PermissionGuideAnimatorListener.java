/*
 * When the guide's slide animation ends, swaps the seekbar background and thumb from the drawables
 * built by DrawableUtils.getTintedDrawable to the plain resources. It reaches the views through
 * the runnable that started the animation. end() on detach triggers this too.
 */
package com.fennomex.camera.lite.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.photoeditor.cutpaste.R;

class PermissionGuideAnimatorListener extends AnimatorListenerAdapter {

  final PermissionGuideRunnable owner;

  PermissionGuideAnimatorListener(PermissionGuideRunnable owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    owner.view.seekbarBackground.setImageResource(R.drawable.img_guid_enable_seekbar_bg);
    owner.view.seekbarThumb.setImageResource(R.drawable.img_guid_enable_seekbar_thumb);
  }
}
