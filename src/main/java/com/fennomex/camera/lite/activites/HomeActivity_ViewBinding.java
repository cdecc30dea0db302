/*
 * Binds the home screen's function bar and root view into the activity's fields and clears them on
 * unbind. A second unbind throws because the target is already null.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.home.HomeFunctionView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view is not of the declared type.
    target.mHomeFunctionView = Utils.findRequiredViewAsType(source, R.id.home_bottom_function_view, "field 'mHomeFunctionView'", HomeFunctionView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeFunctionView = null;
    target.mRootView = null;
  }
}
