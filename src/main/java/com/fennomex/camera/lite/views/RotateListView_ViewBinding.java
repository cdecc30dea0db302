/*
 * Connects RotateListView's annotated fields and click handlers to views under the source view.
 * The constructor finds each view by id and casts it into the matching field. It also keeps a
 * separate reference to every view given a click listener, so unbind can detach those listeners
 * and drop the references. A binding can be unbound only once.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class RotateListView_ViewBinding implements Unbinder {
  private RotateListView target;

  private View rotateLeftView;
  private View saveView;
  private View rotateRightView;
  private View resetView;

  private View closeView;

  @UiThread
  public RotateListView_ViewBinding(final RotateListView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type; the description strings name the field and handler method for those errors.
    view = Utils.findRequiredView(source, R.id.rotate_left, "field 'rotateLeftButton' and method 'onClickRotateLeft'");
    target.rotateLeftButton = Utils.castView(view, R.id.rotate_left, "field 'rotateLeftButton'", RelativeLayout.class);
    rotateLeftView = view;
    // The listener object receives both this binding and the target; its description string names
    // onClickRotateLeft as the handler for these taps.
    view.setOnClickListener(new RotateLeftClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.edit_individual_save, "field 'saveButton' and method 'onClickEditIndividualSave'");
    // saveButton is declared as a plain View, so no cast is needed.
    target.saveButton = view;
    saveView = view;
    view.setOnClickListener(new RotateEditSaveClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.rotate_right, "field 'rotateRightButton' and method 'onClickRotateRight'");
    target.rotateRightButton = Utils.castView(view, R.id.rotate_right, "field 'rotateRightButton'", RelativeLayout.class);
    rotateRightView = view;
    view.setOnClickListener(new RotateRightClickListener(this, target));

    target.angle_seekbar = Utils.findRequiredViewAsType(source, R.id.angle_seekbar, "field 'angle_seekbar'", SeekBarView.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.llControl, "field 'llControl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_reset, "field 'edit_reset' and method 'onClickRotatReset'");
    target.edit_reset = Utils.castView(view, R.id.edit_reset, "field 'edit_reset'", ImageView.class);
    resetView = view;
    view.setOnClickListener(new RotateResetClickListener(this, target));

    // The close button has a handler but no field, so closeView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'onClickEditIndividual'");
    closeView = view;
    view.setOnClickListener(new RotateEditIndividualClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RotateListView target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotateLeftButton = null;
    target.saveButton = null;
    target.rotateRightButton = null;
    target.angle_seekbar = null;
    target.llControl = null;
    target.edit_reset = null;

    // Removing the click listeners means the views no longer refer to the listener objects, which
    // hold this binding and the target.
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    resetView.setOnClickListener(null);
    resetView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
