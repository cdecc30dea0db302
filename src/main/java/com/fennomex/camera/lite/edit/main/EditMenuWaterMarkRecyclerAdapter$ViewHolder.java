/*
 * Holds the four views of a watermark list cell, which the matching ViewBinding class looks up by
 * id and assigns.
 */
package com.fennomex.camera.lite.edit.main;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.makeup.internal.view.EasyAdapter;

class EditMenuWaterMarkRecyclerAdapter$ViewHolder extends EasyAdapter.EasyBaseViewHolder {
  /**
   * Fields are package-private so the binding class in this package can set them directly.
   */
  @BindView(R.id.img)
  ImageView img;

  @BindView(R.id.imgRemoveMark)
  ImageView imgRemoveMark;

  @BindView(R.id.rootView)
  FrameLayout rootView;
  @BindView(R.id.imgShowEdit)
  ImageView imgShowEdit;

  protected EditMenuWaterMarkRecyclerAdapter$ViewHolder() {
    super(null);
  }
}
