/*
 * Forwards a debounced tap on the toolbar-notification preference to
 * ToolsSettingActivity.preference_notify_toolbar. The ButterKnife base class drops repeat taps
 * until it re-enables itself.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolsSettingNotifyClickListener
  extends DebouncingOnClickListener
{
  final ToolsSettingActivity activity;

  ToolsSettingNotifyClickListener(ToolsSettingActivity_ViewBinding binding, ToolsSettingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.preference_notify_toolbar();
  }
}
