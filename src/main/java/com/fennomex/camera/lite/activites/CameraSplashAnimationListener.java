/*
 * Animation callbacks for the splash screen. At start they make the activity's splash background
 * view visible. At end they hand control to the activity's static end handler.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.view.animation.Animation;

import com.fennomex.camera.lite.animation.AnimationListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CameraSplashAnimationListener extends AnimationListenerAdapter {
  final CameraSplashActivity activity;

  CameraSplashAnimationListener(CameraSplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // Intrinsics throws on a null animation before any activity code runs.
    Intrinsics.checkParameterIsNotNull(animation, "animation");
    CameraSplashActivity.onSplashAnimationEnd(this.activity);
  }

  @Override
  public void onAnimationStart(Animation animation) {
    Intrinsics.checkParameterIsNotNull(animation, "animation");
    View splashBackgroundIv = CameraSplashActivity.getSplashBackgroundView(this.activity);
    // The activity may have no background view, so visibility is changed only when one is
    // returned.
    if (splashBackgroundIv != null) splashBackgroundIv.setVisibility(View.VISIBLE);
  }
}
