/*
 * Plays the editor's view animations. Each public method picks an animation resource and a
 * duration of 300 or 200 ms and passes them to runAnimation. runAnimation skips views whose
 * activity is finishing, forces a decelerate interpolator and attaches a RunnableAnimationListener
 * carrying optional start and end actions.
 */
package com.fennomex.camera.lite.cutout.animation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class CutoutAnimator {

  public static void slideIn(View view) {
    runAnimation(view, 300, com.photoeditor.cutpaste.R.anim.cutedit_down_in, null, null);
  }

  public static void slideOut(View view, Runnable postAction) {
    runAnimation(view, 300, com.photoeditor.cutpaste.R.anim.cutedit_down_out, null, postAction);
  }

  public static void slideOutUp(View view, Runnable postAction) {
    runAnimation(view, 300, com.photoeditor.cutpaste.R.anim.cutedit_up_out, null, postAction);
  }

  public static void fadeInFromTransparent(View view) {
    // Alpha is zeroed first and set back to 1 by the start action, so the view stays invisible
    // until the fade begins.
    view.setAlpha(0f);
    runAnimation(view, 300, com.photoeditor.cutpaste.R.anim.fscv_fade_in, () -> view.setAlpha(1f), null);
  }

  public static void fadeInShort(View view) {
    runAnimation(view, 200, com.photoeditor.cutpaste.R.anim.fscv_fade_in, null, null);
  }

  /**
   * A null view counts as finishing, so both runAnimation and the end callback skip it. A view
   * whose context is not an Activity is never treated as finishing.
   */
  static boolean isViewFinishing(View v) {
    if (null == v) {
      return true;
    }
    Context context = v.getContext();
    if (context instanceof Activity) {
      return ((Activity) context).isFinishing();
    }
    return false;
  }

  private static void runAnimation(View v, int duration, int animId, Runnable startAction, Runnable endAction) {
    if (isViewFinishing(v)) {
      return;
    }
    Animation animation = AnimationUtils.loadAnimation(v.getContext(), animId);
    // The duration argument overrides whatever the resource declares.
    animation.setDuration(duration);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.setAnimationListener(new RunnableAnimationListener(startAction, v, endAction));
    v.startAnimation(animation);
  }
}
