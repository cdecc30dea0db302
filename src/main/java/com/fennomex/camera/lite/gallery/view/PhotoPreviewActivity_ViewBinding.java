package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.widget.PhotoViewPager;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  private View viewBack;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoChooserPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'mPhotoChooserPager'", PhotoViewPager.class);
    target.mPreview_count = Utils.findRequiredViewAsType(source, R.id.preview_count, "field 'mPreview_count'", TextView.class);
    target.mNoPhotoLayout = Utils.findRequiredView(source, R.id.preview_no_photo, "field 'mNoPhotoLayout'");
    target.mSelectButton = Utils.findRequiredViewAsType(source, R.id.preview_select, "field 'mSelectButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.preview_back, "field 'mBackButton' and method 'onBackButtonPress'");
    target.mBackButton = Utils.castView(view, R.id.preview_back, "field 'mBackButton'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoChooserPager = null;
    target.mPreview_count = null;
    target.mNoPhotoLayout = null;
    target.mSelectButton = null;
    target.mBackButton = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
