/*
 * Fills CompositionSelectorPage.recyclerView from the inflated layout by id, throwing if it is
 * missing or is not a RecyclerView. unbind clears the field.
 */
package com.pribetix.camera.composition.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class CompositionSelectorPage_ViewBinding implements Unbinder {
  private CompositionSelectorPage target;

  @UiThread
  public CompositionSelectorPage_ViewBinding(CompositionSelectorPage target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.camera_composition_selector_item_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionSelectorPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.recyclerView = null;
  }
}
