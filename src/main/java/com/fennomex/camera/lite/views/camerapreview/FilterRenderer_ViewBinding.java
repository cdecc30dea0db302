/*
 * Butter Knife binding for FilterRenderer: the constructor finds the three views by id inside
 * source and assigns them to the renderer's fields, and fails if one is missing or of the wrong
 * class. unbind clears those fields.
 */
package com.fennomex.camera.lite.views.camerapreview;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw IllegalStateException instead of touching
    // the renderer again.
    this.target = null;

    target.selectedFilterParent = null;
    target.selectedFilterTitle = null;
    target.selectedFilterGroup = null;
  }
}
