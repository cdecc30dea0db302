/*
 * Connects FilterRenderer's three label fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType throws when a view is missing or has another
 * type, so the layout must contain all three ids.
 */
package com.pribetix.camera.view.render;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class FilterRenderer_ViewBinding implements Unbinder {
  private FilterRenderer target;

  @UiThread
  public FilterRenderer_ViewBinding(FilterRenderer target, View source) {
    this.target = target;

    target.selectedFilterParent = Utils.findRequiredViewAsType(source, R.id.selected_filter_parent, "field 'selectedFilterParent'", LinearLayout.class);
    target.selectedFilterTitle = Utils.findRequiredViewAsType(source, R.id.selected_filter_title, "field 'selectedFilterTitle'", TextView.class);
    target.selectedFilterGroup = Utils.findRequiredViewAsType(source, R.id.selected_filter_group, "field 'selectedFilterGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterRenderer target = this.target;
    // A second unbind throws. target is cleared before the fields, so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedFilterParent = null;
    target.selectedFilterTitle = null;
    target.selectedFilterGroup = null;
  }
}
