package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Toolbar-notification preference on ToolsSettingActivity, debounced against repeated quick
 * clicks.
 */
class ToolsSettingNotifyClickListener
  extends DebouncingOnClickListener
{
  final ToolsSettingActivity activity;

  /**
   * Only the activity is kept; the binding argument is not stored.
   */
  ToolsSettingNotifyClickListener(ToolsSettingActivity_ViewBinding paramToolsSettingActivity_ViewBinding, ToolsSettingActivity paramToolsSettingActivity)
  {
    activity = paramToolsSettingActivity;
  }
  
  @Override
  public void doClick(View paramView)
  {
    activity.preference_notify_toolbar();
  }
}
