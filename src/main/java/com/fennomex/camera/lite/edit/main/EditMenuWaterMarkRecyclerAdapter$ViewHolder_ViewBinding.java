/*
 * Connects a watermark cell holder to its views and later releases them. The constructor fills all
 * four fields from the source view. unbind clears them once, after which the binding cannot be
 * used again.
 */
package com.fennomex.camera.lite.edit.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class EditMenuWaterMarkRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditMenuWaterMarkRecyclerAdapter$ViewHolder target;

  @UiThread
  public EditMenuWaterMarkRecyclerAdapter$ViewHolder_ViewBinding(
      EditMenuWaterMarkRecyclerAdapter$ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.imgRemoveMark = Utils.findRequiredViewAsType(source, R.id.imgRemoveMark, "field 'imgRemoveMark'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.imgShowEdit = Utils.findRequiredViewAsType(source, R.id.imgShowEdit, "field 'imgShowEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMenuWaterMarkRecyclerAdapter$ViewHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.img = null;
    target.imgRemoveMark = null;
    target.rootView = null;
    target.imgShowEdit = null;
  }
}
