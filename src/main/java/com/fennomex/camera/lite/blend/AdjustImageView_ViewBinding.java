/*
 * Binds AdjustImageView's rotate control and rotate mask fields to views found by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.fennomex.camera.lite.blend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.edit.rotate.RotateMaskView;
import com.fennomex.camera.lite.views.RotateListView;

public class AdjustImageView_ViewBinding implements Unbinder {
  private AdjustImageView target;

  @UiThread
  public AdjustImageView_ViewBinding(AdjustImageView target, View source) {
    this.target = target;

    // Lookup fails if either id is missing from the layout or holds a view of another type.
    target.rotateControl = Utils.findRequiredViewAsType(source, R.id.rotate_control, "field 'rotateControl'", RotateListView.class);
    target.rotateMask = Utils.findRequiredViewAsType(source, R.id.rotate_mask, "field 'rotateMask'", RotateMaskView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjustImageView target = this.target;
    // A second unbind() throws, because the target reference is dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotateControl = null;
    target.rotateMask = null;
  }
}
