/*
 * Forwards a debounced tap on the data-permission row to
 * PrivacySettingActivity.onDataPermissionClick. The ButterKnife base class suppresses repeat taps
 * arriving before it re-enables itself.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyDataClickListener
  extends DebouncingOnClickListener
{
  final PrivacySettingActivity activity;

  PrivacyDataClickListener(PrivacySettingActivity_ViewBinding binding, PrivacySettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.onDataPermissionClick();
  }
}
