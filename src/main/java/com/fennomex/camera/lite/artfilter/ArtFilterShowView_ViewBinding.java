/*
 * Binds the six view fields of ArtFilterShowView to views in its inflated layout and clears them
 * again, in ButterKnife's Unbinder form.
 */
package com.fennomex.camera.lite.artfilter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.AlphaImageView;

public class ArtFilterShowView_ViewBinding implements Unbinder {
  private ArtFilterShowView target;

  @UiThread
  public ArtFilterShowView_ViewBinding(ArtFilterShowView target, View source) {
    this.target = target;

    // Each lookup searches under source by id and casts to the field's type; a missing view throws
    // an error naming the field.
    target.mOriginalImageView = Utils.findRequiredViewAsType(source, R.id.original_image_view, "field 'mOriginalImageView'", ImageView.class);
    target.mAlphaImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mAlphaImageView'", AlphaImageView.class);
    target.mAlphaBar = Utils.findRequiredViewAsType(source, R.id.seekbar_alpha, "field 'mAlphaBar'", SeekBar.class);
    target.mAlphaValueView = Utils.findRequiredViewAsType(source, R.id.text_seekbar, "field 'mAlphaValueView'", TextView.class);
    target.mWaterMarkShowView = Utils.findRequiredViewAsType(source, R.id.watermark_text_view, "field 'mWaterMarkShowView'", TextView.class);
    target.mWaterMarkEditView = Utils.findRequiredViewAsType(source, R.id.watermark_edit_text, "field 'mWaterMarkEditView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtFilterShowView target = this.target;
    // A second unbind throws, because the first one already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginalImageView = null;
    target.mAlphaImageView = null;
    target.mAlphaBar = null;
    target.mAlphaValueView = null;
    target.mWaterMarkShowView = null;
    target.mWaterMarkEditView = null;
  }
}
