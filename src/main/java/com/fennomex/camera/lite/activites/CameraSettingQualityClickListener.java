/*
 * ButterKnife's debouncing base class filters repeated taps, and each click that passes is
 * forwarded to the settings activity's photo-quality selection.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CameraSettingQualityClickListener extends DebouncingOnClickListener {
  final CameraSettingActivity_ViewBinding binding;

  final CameraSettingActivity activity;

  CameraSettingQualityClickListener(CameraSettingActivity_ViewBinding binding,
      CameraSettingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSelectPhotoQuality();
  }
}
