package com.fennomex.camera.lite.collage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds the template list and the done button of a ClassicCollageTemplateList. An instance binds
 * one target and can be unbound once.
 */
public class ClassicCollageTemplateList_ViewBinding implements Unbinder {
  private ClassicCollageTemplateList target;

  private View doneButtonView;

  @UiThread
  public ClassicCollageTemplateList_ViewBinding(ClassicCollageTemplateList target, View source) {
    this.target = target;

    View view;
    target.gridSelectorList = Utils.findRequiredViewAsType(source, R.id.grid_selector_list, "field 'gridSelectorList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onClickDoneButton'");
    doneButtonView = view;
    view.setOnClickListener(new TemplateDoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassicCollageTemplateList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridSelectorList = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
