package com.fennomex.camera.lite.activites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds the close and later buttons of ToolsNotificationActivity.
 */
public class ToolsNotificationActivity_ViewBinding implements Unbinder {
  private ToolsNotificationActivity target;

  private View viewClose;

  private View viewLater;

  @UiThread
  public ToolsNotificationActivity_ViewBinding(ToolsNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsNotificationActivity_ViewBinding(final ToolsNotificationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tools_notification_close_btn, "method 'close_btn'");
    viewClose = view;
    view.setOnClickListener(new ToolsNotificationCloseListener(this, target));
    view = Utils.findRequiredView(source, R.id.tools_notification_later_btn, "method 'later_btn'");
    viewLater = view;
    view.setOnClickListener(new ToolsNotificationLaterListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewLater.setOnClickListener(null);
    viewLater = null;
  }
}
