/*
 * Butter Knife binding for MakeupOverlayView: it finds imgTop and imgFace by id inside source and
 * fails if either is missing. unbind clears them and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.fennomex.camera.lite.views.camerapreview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class MakeupOverlayView_ViewBinding implements Unbinder {
  private MakeupOverlayView target;

  @UiThread
  public MakeupOverlayView_ViewBinding(MakeupOverlayView target, View source) {
    this.target = target;

    // findRequiredView does no class check because both fields are plain View.
    target.imgTop = Utils.findRequiredView(source, R.id.imgTop, "field 'imgTop'");
    target.imgFace = Utils.findRequiredView(source, R.id.imgFace, "field 'imgFace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeupOverlayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.imgFace = null;
  }
}
