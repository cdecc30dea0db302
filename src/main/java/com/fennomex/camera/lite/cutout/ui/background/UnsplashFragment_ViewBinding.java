/*
 * Binds UnsplashFragment's EditStoreView from the inflated layout and sets it back to null on
 * unbind.
 */
package com.fennomex.camera.lite.cutout.ui.background;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.store.view.EditStoreView;

public class UnsplashFragment_ViewBinding implements Unbinder {
  private UnsplashFragment mTarget;

  @UiThread
  public UnsplashFragment_ViewBinding(UnsplashFragment target, View source) {
    mTarget = target;

    // Throws if the layout has no view with this id or that view is not an EditStoreView.
    target.mEditStoreView = Utils.findRequiredViewAsType(source, R.id.edit_store_view, "field 'mEditStoreView'", EditStoreView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnsplashFragment target = mTarget;
    // A second unbind throws, because mTarget is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mEditStoreView = null;
  }
}
