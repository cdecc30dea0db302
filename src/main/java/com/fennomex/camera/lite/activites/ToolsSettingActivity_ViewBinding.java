package com.fennomex.camera.lite.activites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.SLPreference;

/**
 * Binds the toolbar-notification row of ToolsSettingActivity, field and tap together.
 */
public class ToolsSettingActivity_ViewBinding implements Unbinder {
  private ToolsSettingActivity target;

  private View notifyToolbarView;

  @UiThread
  public ToolsSettingActivity_ViewBinding(ToolsSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolsSettingActivity_ViewBinding(final ToolsSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.preference_notify_toolbar, "field 'notifyToolbarPreference' and method 'preference_notify_toolbar'");
    target.notifyToolbarPreference = Utils.castView(view, R.id.preference_notify_toolbar, "field 'notifyToolbarPreference'", SLPreference.class);
    notifyToolbarView = view;
    view.setOnClickListener(new ToolsSettingNotifyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyToolbarPreference = null;

    notifyToolbarView.setOnClickListener(null);
    notifyToolbarView = null;
  }
}
