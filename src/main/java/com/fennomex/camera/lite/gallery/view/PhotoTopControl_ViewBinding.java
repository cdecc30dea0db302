package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class PhotoTopControl_ViewBinding implements Unbinder {
  private PhotoTopControl target;

  private View viewClose;

  @UiThread
  public PhotoTopControl_ViewBinding(PhotoTopControl target) {
    this(target, target);
  }

  @UiThread
  public PhotoTopControl_ViewBinding(final PhotoTopControl target, View source) {
    this.target = target;

    View view;
    target.selectedCount = Utils.findRequiredViewAsType(source, R.id.selected_tv, "field 'selectedCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickCloseSelection'");
    viewClose = view;
    view.setOnClickListener(new CloseSelectionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoTopControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectedCount = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
