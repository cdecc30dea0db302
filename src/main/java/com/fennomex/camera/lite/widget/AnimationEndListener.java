/*
 * Restarts the wait delay of a JsonAnimationView each time one of its animations ends, by
 * re-posting the view's waitRunnable after interruptWaitTime on the view's handler.
 */
package com.fennomex.camera.lite.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class AnimationEndListener extends AnimatorListenerAdapter {
  final JsonAnimationView view;

  AnimationEndListener(JsonAnimationView view) {
    this.view = view;
  }

  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (JsonAnimationView.DEBUG) {
      Log.d("JsonAnimationView", "onAnimationEnd() ");
    }
    if (view.handler != null) {
      // Removing first leaves a single pending post, so repeated ends restart the delay rather
      // than stacking several runs.
      view.handler.removeCallbacks(view.waitRunnable);
      view.handler.postDelayed(view.waitRunnable, view.interruptWaitTime);
    }
  }
}
