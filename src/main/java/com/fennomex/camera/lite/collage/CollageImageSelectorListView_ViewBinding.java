package com.fennomex.camera.lite.collage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

/**
 * Binds the photo strip and the done button of a CollageImageSelectorListView. An instance binds
 * one target and can be unbound once.
 */
public class CollageImageSelectorListView_ViewBinding implements Unbinder {
  private CollageImageSelectorListView target;

  private View doneButtonView;

  @UiThread
  public CollageImageSelectorListView_ViewBinding(CollageImageSelectorListView target, View source) {
    this.target = target;

    View view;
    target.imageList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'imageList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.done_button, "method 'onClickDone'");
    doneButtonView = view;
    view.setOnClickListener(new CollageImageDoneClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CollageImageSelectorListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageList = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
