/*
 * Wires an OperateAdapter$ViewHoler to its views. The constructor looks up both required views in
 * source by id and stores them in the holder, and unbind nulls them again. A binding can be
 * released once.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class OperateAdapter$ViewHoler_ViewBinding implements Unbinder {

  private OperateAdapter$ViewHoler target;

  @UiThread
  public OperateAdapter$ViewHoler_ViewBinding(OperateAdapter$ViewHoler target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted text names the field in that error.
    target.imgItemMakeup = Utils.findRequiredViewAsType(source, R.id.imgItemMakeup, "field 'imgItemMakeup'", ImageView.class);
    target.tvItemMakeup = Utils.findRequiredViewAsType(source, R.id.tvItemMakeup, "field 'tvItemMakeup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateAdapter$ViewHoler target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgItemMakeup = null;
    target.tvItemMakeup = null;
  }
}
