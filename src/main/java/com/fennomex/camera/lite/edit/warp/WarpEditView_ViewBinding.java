/*
 * Binds WarpEditView's child views. The constructor finds each required view by id, casts it to
 * the field's type and stores it in the target's fields. It also gives the close and save buttons
 * listeners that call back into the target. ButterKnife's findRequired helpers throw when an id is
 * missing or the view has the wrong type, and the description strings passed to them name the
 * field in that error. unbind clears every field and listener and can run only once.
 */
package com.fennomex.camera.lite.edit.warp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.makeup.internal.view.CompareButtonView;

public class WarpEditView_ViewBinding implements Unbinder {

  private WarpEditView target;

  /**
   * Kept here so unbind can still remove the click listener after the target's fields are nulled.
   */
  private View closeBtnView;

  private View saveBtnView;

  @UiThread
  public WarpEditView_ViewBinding(final WarpEditView target, View source) {
    this.target = target;

    View view;
    target.showSeekProgress = Utils
        .findRequiredViewAsType(source, R.id.showSeekProgress, "field 'showSeekProgress'",
            ProgressShowView.class);
    target.circleView = Utils
        .findRequiredViewAsType(source, R.id.circleView, "field 'circleView'",
            WarpControlView.class);
    target.btnCompare = Utils
        .findRequiredViewAsType(source, R.id.btnCompare, "field 'btnCompare'",
            CompareButtonView.class);
    target.glView = Utils
        .findRequiredViewAsType(source, R.id.glView, "field 'glView'", WarpGlSurfaceView.class);
    target.rvShowPhoto = Utils
        .findRequiredViewAsType(source, R.id.rvShowPhoto, "field 'rvShowPhoto'",
            RecyclerView.class);
    // Found as a plain View first because it is needed both for the cast to ImageView and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'closeBtn' and method 'closeClick'");
    target.closeBtn = Utils.castView(view, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new WarpCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'saveClick'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", ImageView.class);
    saveBtnView = view;
    view.setOnClickListener(new WarpSaveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy so the fields can still be cleared after this.target is set to null.
    WarpEditView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling first is what makes a second unbind call throw.
    this.target = null;

    target.showSeekProgress = null;
    target.circleView = null;
    target.btnCompare = null;
    target.glView = null;
    target.rvShowPhoto = null;
    target.closeBtn = null;
    target.saveBtn = null;

    // Clears the listener so the button no longer calls into the target.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
