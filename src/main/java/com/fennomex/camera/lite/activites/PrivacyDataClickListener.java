package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Data-permission row on PrivacySettingActivity. Repeat clicks arriving quickly after the first
 * are dropped.
 */
class PrivacyDataClickListener
  extends DebouncingOnClickListener
{
  final PrivacySettingActivity activity;

  /**
   * Only the activity is kept; the binding argument is not stored.
   */
  PrivacyDataClickListener(PrivacySettingActivity_ViewBinding paramPrivacySettingActivity_ViewBinding, PrivacySettingActivity paramPrivacySettingActivity)
  {
    activity = paramPrivacySettingActivity;
  }
  
  @Override
  public void doClick(View paramView)
  {
    activity.onDataPermissionClick();
  }
}
