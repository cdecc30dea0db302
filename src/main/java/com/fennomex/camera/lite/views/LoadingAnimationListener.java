/*
 * Ends the loading dialog's success sequence: only the end event does anything, while start and
 * repeat events are ignored.
 */
package com.fennomex.camera.lite.views;

import android.view.animation.Animation;

class LoadingAnimationListener implements Animation.AnimationListener {
  final LoadingDialogFragment fragment;

  LoadingAnimationListener(LoadingDialogFragment aFragment) {
    fragment = aFragment;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    // Setting finished keeps the fragment's onDetach from reporting this removal to its Listener.
    fragment.finished = true;
    fragment.dismissDialog();
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
