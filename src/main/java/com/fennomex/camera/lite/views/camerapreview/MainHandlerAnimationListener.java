/*
 * Animation listener that, when an animation ends, calls onAnimationFinished on the view that owns
 * the given MainHandler; start and repeat events are ignored.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.view.animation.Animation;

class MainHandlerAnimationListener implements Animation.AnimationListener {

  final CameraFaceSwapView.MainHandler mainHandler;

  MainHandlerAnimationListener(CameraFaceSwapView.MainHandler mainHandler) {
    this.mainHandler = mainHandler;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    this.mainHandler.owner.onAnimationFinished();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
