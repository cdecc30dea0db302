/*
 * Animator listener that hides the canvas view's arrow-hint stub once the hint animation ends,
 * after letting the adapter's default end handling run.
 */
package com.fennomex.camera.lite.cutout.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ArrowHideAnimatorListener extends AnimatorListenerAdapter {
  final CutOutEditCanvasView view;
  ArrowHideAnimatorListener(CutOutEditCanvasView canvasView) {
    this.view = canvasView;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    this.view.arrowStub.setVisibility(View.GONE);
  }
}
