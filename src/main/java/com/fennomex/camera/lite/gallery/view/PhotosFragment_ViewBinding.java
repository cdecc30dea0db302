package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class PhotosFragment_ViewBinding implements Unbinder {
  private PhotosFragment target;

  private View viewNoPhotoIcon;

  private View viewNewPhotos;

  @UiThread
  public PhotosFragment_ViewBinding(final PhotosFragment target, View source) {
    this.target = target;

    View view;
    target.mPhotoGridView = Utils.findRequiredViewAsType(source, R.id.photo_grid_view, "field 'mPhotoGridView'", RecyclerView.class);
    target.mNoPhoto = Utils.findRequiredView(source, R.id.no_photo_gallery_layout, "field 'mNoPhoto'");
    view = Utils.findRequiredView(source, R.id.new_photos_layout, "field 'mNewPhotos' and method 'onNewPhotoClick'");
    target.mNewPhotos = view;
    viewNewPhotos = view;
    view.setOnClickListener(new NewPhotoClickListener(this, target));
    target.mNewPhoto1 = Utils.findRequiredViewAsType(source, R.id.newphoto1, "field 'mNewPhoto1'", ImageView.class);
    target.mNewPhoto2 = Utils.findRequiredViewAsType(source, R.id.newphoto2, "field 'mNewPhoto2'", ImageView.class);
    target.mNewPhotosTitle = Utils.findRequiredViewAsType(source, R.id.new_photos_title, "field 'mNewPhotosTitle'", TextView.class);
    target.mBtnComplete = Utils.findRequiredView(source, R.id.btn_complete, "field 'mBtnComplete'");
    view = Utils.findRequiredView(source, R.id.no_photo_ikon_gallery, "method 'onNoPhotoIconClick'");
    viewNoPhotoIcon = view;
    view.setOnClickListener(new NoPhotoIconClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoGridView = null;
    target.mNoPhoto = null;
    target.mNewPhotos = null;
    target.mNewPhoto1 = null;
    target.mNewPhoto2 = null;
    target.mNewPhotosTitle = null;
    target.mBtnComplete = null;

    viewNewPhotos.setOnClickListener(null);
    viewNewPhotos = null;
    viewNoPhotoIcon.setOnClickListener(null);
    viewNoPhotoIcon = null;
  }
}
