/*
 * Runs an optional start action when an animation begins and an optional end action when it ends.
 * The end action is skipped when the target view is null or its activity is finishing.
 */
package com.fennomex.camera.lite.cutout.animation;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

final class RunnableAnimationListener extends AnimationListenerAdapter {
  final Runnable startAction;
  final View target;
  final Runnable endAction;

  @Override
  public void onAnimationEnd(Animation animation) {
    super.onAnimationEnd(animation);
    // The listener is detached and the view's animation cleared before the end action runs, so
    // this listener receives no further callbacks for this animation.
    animation.setAnimationListener(null);
    target.clearAnimation();
    // Нецикличный анимации, активность заканчивается в то же время, чтобы избежать выполнения этого обратного вызова
    if (!CutoutAnimator.isViewFinishing(target) && endAction != null) {
      endAction.run();
    }
  }

  @Override
  public void onAnimationStart(Animation animation) {
    super.onAnimationStart(animation);
    if (startAction != null) {
      startAction.run();
    }
  }

  RunnableAnimationListener(Runnable startAction, View target, Runnable endAction) {
    this.startAction = startAction;
    this.target = target;
    this.endAction = endAction;
  }
}
