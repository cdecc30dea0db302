/*
 * When an animation of the PortraitFragment ends, this listener starts the fragment's done
 * animation 250 ms later, provided loading has already finished and the fragment is still valid.
 */
package com.fennomex.camera.lite.gallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bolts.Continuation;
import bolts.Task;

class PortraitShowAnimationEndListener extends AnimatorListenerAdapter {
  final PortraitFragment fragment;

  PortraitShowAnimationEndListener(PortraitFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator p) {
    super.onAnimationEnd(p);
    if (this.fragment.isInvalid()) {
      return;
    }
    // If loading has not finished, nothing is scheduled from here.
    if (this.fragment.loadingFinished) {
      // Task.delay waits 250 ms, and onSuccess with UI_THREAD_EXECUTOR runs the continuation on
      // the main thread, where views may be touched.
      Task.delay(250).onSuccess(new Continuation<Void, Void>() {
        @Override
        public Void then(Task<Void> p) {
          fragment.startDoneAnimation();
          return null;
        }
      }, Task.UI_THREAD_EXECUTOR);
    }
  }
}
