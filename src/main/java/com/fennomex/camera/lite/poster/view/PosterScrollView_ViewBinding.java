/*
 * Wires a PosterScrollView to its inflated layout by id. It assigns the list and bottom-container
 * fields and attaches debounced listeners that call onClose and onSave. unbind reverses this
 * exactly once, clearing the fields and both click listeners.
 */
package com.fennomex.camera.lite.poster.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class PosterScrollView_ViewBinding implements Unbinder {
  private PosterScrollView target;

  private View closeView;

  private View saveView;

  @UiThread
  public PosterScrollView_ViewBinding(final PosterScrollView target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or has the wrong type. The quoted text
    // names the field or method for the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.bottomActionContainer = Utils.findRequiredViewAsType(source, R.id.edit_control_individual, "field 'bottomActionContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.edit_individual_save, "method 'onSave'");
    saveView = view;
    view.setOnClickListener(new SaveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterScrollView target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bottomActionContainer = null;

    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
