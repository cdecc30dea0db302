package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View viewSpinner;

  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoList = Utils.findRequiredViewAsType(source, R.id.select_photo_list, "field 'mPhotoList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.select_spinner, "field 'mSpinner' and method 'onSpinnerClick'");
    target.mSpinner = Utils.castView(view, R.id.select_spinner, "field 'mSpinner'", TextView.class);
    viewSpinner = view;
    view.setOnClickListener(new SpinnerClickListener(this, target));
    target.mDoneButton = Utils.findRequiredViewAsType(source, R.id.select_done, "field 'mDoneButton'", TextView.class);
    target.mBackButton = Utils.findRequiredView(source, R.id.select_back, "field 'mBackButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoList = null;
    target.mSpinner = null;
    target.mDoneButton = null;
    target.mBackButton = null;

    viewSpinner.setOnClickListener(null);
    viewSpinner = null;
  }
}
