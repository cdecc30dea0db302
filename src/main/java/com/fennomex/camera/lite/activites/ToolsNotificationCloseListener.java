/*
 * Forwards a debounced tap on the close button to ToolsNotificationActivity.close_btn. The
 * ButterKnife base class ignores taps arriving before it re-enables itself.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolsNotificationCloseListener
  extends DebouncingOnClickListener
{
  final ToolsNotificationActivity activity;

  ToolsNotificationCloseListener(ToolsNotificationActivity_ViewBinding binding, ToolsNotificationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.close_btn();
  }
}
