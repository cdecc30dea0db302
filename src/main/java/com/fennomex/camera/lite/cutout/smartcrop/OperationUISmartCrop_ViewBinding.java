/*
 * Wires OperationUISmartCrop's annotated fields and click methods to views found by id in the
 * inflated layout. The constructor runs on the UI thread, assigns each view field, and fails
 * through ButterKnife's Utils when a required view is missing or has the wrong type. The four
 * clickable views are also kept here so unbind can detach their listeners. Clicks reach the target
 * through DebouncingOnClickListener, which damps repeated clicks before the target's own throttle
 * check. unbind nulls every field it set and can run only once.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.views.PenTipView;
import com.fennomex.camera.lite.widget.Magnifier;

public class OperationUISmartCrop_ViewBinding implements Unbinder {
  /**
   * Holds the bound panel; null after unbind, which marks the bindings as cleared.
   */
  private OperationUISmartCrop target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View undoView;
  private View redoView;
  private View closeView;
  private View saveView;

  @UiThread
  public OperationUISmartCrop_ViewBinding(final OperationUISmartCrop target, View source) {
    this.target = target;

    target.mCircularImageView = Utils.findRequiredViewAsType(source, R.id.crop_preview_small, "field 'mCircularImageView'", Magnifier.class);
    // Looked up once and then cast, so the same view becomes both the mUndo field and the source
    // of onClickUndo. The description string only shows up in the error message if lookup or cast
    // fails.
    undoView = Utils.findRequiredView(source, R.id.smart_crop_undo, "field 'mUndo' and method 'onClickUndo'");
    target.mUndo = Utils.castView(undoView, R.id.smart_crop_undo, "field 'mUndo'", ImageView.class);
    // Each anonymous listener captures target, so it keeps the panel reachable until unbind
    // removes the listener.
    undoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickUndo();
      }
    });

    redoView = Utils.findRequiredView(source, R.id.smart_crop_redo, "field 'mRedo' and method 'onClickRedo'");
    target.mRedo = Utils.castView(redoView, R.id.smart_crop_redo, "field 'mRedo'", ImageView.class);
    redoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickRedo();
      }
    });
    target.mSmartBrushListView = Utils.findRequiredViewAsType(source, R.id.bottom_control_layout, "field 'mSmartBrushListView'", SmartCropOperationView.class);
    target.mGraffitiViewContainer = Utils.findRequiredViewAsType(source, R.id.draw_path_view, "field 'mGraffitiViewContainer'", FrameLayout.class);
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.crop_preview, "field 'mPreviewView'", ImageView.class);
    target.mPreviewButton = Utils.findRequiredViewAsType(source, R.id.preview_button, "field 'mPreviewButton'", ImageView.class);
    target.mPenTipView = Utils.findRequiredViewAsType(source, R.id.penTipView, "field 'mPenTipView'", PenTipView.class);
    closeView = Utils.findRequiredView(source, R.id.close_button, "field 'mBottomBackBtn' and method 'closePaint'");
    target.mBottomBackBtn = Utils.castView(closeView, R.id.close_button, "field 'mBottomBackBtn'", ImageView.class);
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closePaint();
      }
    });

    saveView = Utils.findRequiredView(source, R.id.save_button, "field 'mBottomNextBtn' and method 'onBottomNextBtn'");
    target.mBottomNextBtn = Utils.castView(saveView, R.id.save_button, "field 'mBottomNextBtn'", ImageView.class);
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBottomNextBtn();
      }
    });

    target.mTVNameView = Utils.findRequiredViewAsType(source, R.id.tv_name_view, "field 'mTVNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used because this.target is cleared before the panel's fields are nulled.
    OperationUISmartCrop target = this.target;
    if (target == null) {
      // A second unbind throws instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCircularImageView = null;
    target.mUndo = null;
    target.mRedo = null;
    target.mSmartBrushListView = null;
    target.mGraffitiViewContainer = null;
    target.mPreviewView = null;
    target.mPreviewButton = null;
    target.mPenTipView = null;
    target.mBottomBackBtn = null;
    target.mBottomNextBtn = null;
    target.mTVNameView = null;

    // Removing the listeners stops the views from keeping the panel reachable through the
    // anonymous classes.
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
