/*
 * View binding for the quality picker. The constructor assigns the three check-mark image views
 * and attaches a click listener to each quality row. It keeps the row views so unbind can detach
 * their listeners. unbind clears the fields and listeners and throws if called again.
 */
package com.fennomex.camera.lite.activites;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class ImageQualityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Its null value marks the binding as cleared.
   */
  private ImageQualityActivity target;

  private View viewQualityHigh;

  private View viewQualityStandard;

  private View viewQualityLow;

  @UiThread
  public ImageQualityActivity_ViewBinding(ImageQualityActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an ImageView.
    target.photoQualityHigh = Utils.findRequiredViewAsType(source, R.id.photo_quality_high, "field 'photoQualityHigh'", ImageView.class);
    target.photoQualityStandard = Utils.findRequiredViewAsType(source, R.id.photo_quality_standard, "field 'photoQualityStandard'", ImageView.class);
    target.photoQualityLow = Utils.findRequiredViewAsType(source, R.id.photo_quality_low, "field 'photoQualityLow'", ImageView.class);
    // The rows are needed only for their click listeners, so they are kept here rather than on the
    // activity.
    view = Utils.findRequiredView(source, R.id.layout_quality_high, "method 'OnclickHigh'");
    viewQualityHigh = view;
    view.setOnClickListener(new ImageQualityHighClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_quality_standard, "method 'OnclickStandard'");
    viewQualityStandard = view;
    view.setOnClickListener(new ImageQualityStandardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_quality_low, "method 'OnclickLow'");
    viewQualityLow = view;
    view.setOnClickListener(new ImageQualityLowClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageQualityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoQualityHigh = null;
    target.photoQualityStandard = null;
    target.photoQualityLow = null;

    // The listeners were built with the activity, so detaching them removes the rows' references
    // to it.
    viewQualityHigh.setOnClickListener(null);
    viewQualityHigh = null;
    viewQualityStandard.setOnClickListener(null);
    viewQualityStandard = null;
    viewQualityLow.setOnClickListener(null);
    viewQualityLow = null;
  }
}
