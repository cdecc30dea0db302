/*
 * ButterKnife's debouncing base class filters repeated taps, and each click that passes is
 * forwarded to the screenshot activity's edit handler.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScreenShotEditClickListener extends DebouncingOnClickListener {
  final ScreenShotActivity_ViewBinding binding;

  final ScreenShotActivity activity;

  ScreenShotEditClickListener(ScreenShotActivity_ViewBinding binding, ScreenShotActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onEditClick();
  }
}
