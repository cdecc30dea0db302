/*
 * When a float window's slide-out animation ends, asks FloatWindowService to remove the window
 * under the layout's window ID. If the layout has no context, nothing is sent.
 */
package com.fennomex.camera.lite.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

class FloatWindowAnimatorListener extends AnimatorListenerAdapter {

  final FloatWindowLayout layout;

  FloatWindowAnimatorListener(FloatWindowLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    Context context = layout.getContext();
    if (context != null) {
      FloatWindowService.hideWindow(context, layout.getWindowID());
    }
  }
}
