/*
 * Butter Knife binding for SmartCropOperationView. The constructor looks up each required view by
 * id, stores it in the view's fields and connects the eraser and hand buttons to eraserPaint and
 * handPaint through debounced click listeners. unbind clears those fields and listeners and can
 * succeed only once.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class SmartCropOperationView_ViewBinding implements Unbinder {
  private SmartCropOperationView target;

  private View viewPaintEraser;

  private View viewPaintHand;

  @UiThread
  public SmartCropOperationView_ViewBinding(final SmartCropOperationView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted
    // field description goes into the error message.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.paint_eraser, "field 'eraserBtn' and method 'eraserPaint'");
    target.eraserBtn = view;
    // The clicked views are also kept here, so unbind can detach their listeners after the
    // target's fields are cleared.
    viewPaintEraser = view;
    // The anonymous listener captures the final target, so each tap calls straight into the bound
    // view's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.eraserPaint();
      }
    });
    view = Utils.findRequiredView(source, R.id.paint_hand, "field 'handBtn' and method 'handPaint'");
    target.handBtn = view;
    viewPaintHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handPaint();
      }
    });
    target.mIvSmartCrop = Utils.findRequiredViewAsType(source, R.id.iv_smart_crop, "field 'mIvSmartCrop'", ImageView.class);
    target.mTvSmartCrop = Utils.findRequiredViewAsType(source, R.id.tv_smart_crop, "field 'mTvSmartCrop'", TextView.class);
    target.mIvEraser = Utils.findRequiredViewAsType(source, R.id.iv_eraser, "field 'mIvEraser'", ImageView.class);
    target.mTvEraser = Utils.findRequiredViewAsType(source, R.id.tv_eraser, "field 'mTvEraser'", TextView.class);
    target.controlLayout = Utils.findRequiredView(source, R.id.edit_control_paint, "field 'controlLayout'");
    target.seekBarLayout = Utils.findRequiredView(source, R.id.rl_seekbar, "field 'seekBarLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartCropOperationView target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.eraserBtn = null;
    target.handBtn = null;
    target.mIvSmartCrop = null;
    target.mTvSmartCrop = null;
    target.mIvEraser = null;
    target.mTvEraser = null;
    target.controlLayout = null;
    target.seekBarLayout = null;

    // Removing the listeners drops the references from these views back to the target through the
    // captured anonymous classes.
    viewPaintEraser.setOnClickListener(null);
    viewPaintEraser = null;
    viewPaintHand.setOnClickListener(null);
    viewPaintHand = null;
  }
}
