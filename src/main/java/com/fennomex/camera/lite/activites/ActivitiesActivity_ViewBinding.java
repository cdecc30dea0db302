/*
 * Binds ActivitiesActivity's browser view, title text and title bar from the layout, and wires the
 * title bar's back button to onBackClick through a debouncing listener. unbind clears those fields
 * and the listener once; calling it again throws IllegalStateException.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

import org.ellalor.activity.EllalorBrowserView;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  private View view2131298182;

  @UiThread
  public ActivitiesActivity_ViewBinding(final ActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.mLiteBrowserView = Utils.findRequiredViewAsType(source, R.id.lite_browser_view, "field 'mLiteBrowserView'", EllalorBrowserView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titlebar_text, "field 'mTitleView'", TextView.class);
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'mTitleBarLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onBackClick'");
    view2131298182 = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLiteBrowserView = null;
    target.mTitleView = null;
    target.mTitleBarLayout = null;

    // Detaching the listener stops later taps from reaching the activity.
    view2131298182.setOnClickListener(null);
    view2131298182 = null;
  }
}
