/*
 * Forwards a debounced tap on the later button to ToolsNotificationActivity.later_btn. The
 * ButterKnife base class ignores repeat taps until it re-enables itself.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolsNotificationLaterListener
  extends DebouncingOnClickListener
{
  final ToolsNotificationActivity activity;

  ToolsNotificationLaterListener(ToolsNotificationActivity_ViewBinding binding, ToolsNotificationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.later_btn();
  }
}
