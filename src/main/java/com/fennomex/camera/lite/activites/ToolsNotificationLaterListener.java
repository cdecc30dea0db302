package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * "Later" button on ToolsNotificationActivity, debounced against repeated quick clicks.
 */
class ToolsNotificationLaterListener
  extends DebouncingOnClickListener
{
  final ToolsNotificationActivity activity;

  /**
   * Only the activity is kept; the binding argument is not stored.
   */
  ToolsNotificationLaterListener(ToolsNotificationActivity_ViewBinding paramToolsNotificationActivity_ViewBinding, ToolsNotificationActivity paramToolsNotificationActivity)
  {
    activity = paramToolsNotificationActivity;
  }
  
  @Override
  public void doClick(View paramView)
  {
    activity.later_btn();
  }
}
