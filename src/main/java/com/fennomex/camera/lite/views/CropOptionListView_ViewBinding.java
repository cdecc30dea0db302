/*
 * Wires CropOptionListView to its inflated layout. The constructor finds each required view by id,
 * stores it in the target's fields, and attaches a click listener that calls the matching handler
 * method. The eight views that get listeners are also kept here, because the close and save views
 * have no field on the target and unbind must still reach them. unbind reverses all of this once,
 * and a second call fails.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class CropOptionListView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private CropOptionListView target;

  private View cropFreeParentListenerView;
  private View crop34ParentListenerView;
  private View crop11ParentListenerView;
  private View crop43ParentListenerView;
  private View crop916ParentListenerView;
  private View crop169ParentListenerView;
  private View editIndividualCloseView;
  private View editIndividualSaveView;

  @UiThread
  public CropOptionListView_ViewBinding(CropOptionListView target, View source) {
    this.target = target;

    // Reused for each lookup below; each view is captured in its own field before the variable is
    // reassigned.
    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView,
    // and the quoted text names the field in that error.
    target.cropFreeButton = Utils.findRequiredViewAsType(source, R.id.crop_free, "field 'cropFreeButton'", TextView.class);
    target.crop34Button = Utils.findRequiredViewAsType(source, R.id.crop_3_4, "field 'crop34Button'", TextView.class);
    target.crop11Button = Utils.findRequiredViewAsType(source, R.id.crop_1_1, "field 'crop11Button'", TextView.class);
    target.crop43Button = Utils.findRequiredViewAsType(source, R.id.crop_4_3, "field 'crop43Button'", TextView.class);
    target.crop916Button = Utils.findRequiredViewAsType(source, R.id.crop_9_16, "field 'crop916Button'", TextView.class);
    target.crop169Button = Utils.findRequiredViewAsType(source, R.id.crop_16_9, "field 'crop169Button'", TextView.class);
    view = Utils.findRequiredView(source, R.id.crop_free_parent, "field 'cropFreeButtonParent' and method 'onClickCropFree'");
    target.cropFreeButtonParent = view;
    cropFreeParentListenerView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, on top of the
    // ThrottleUtils check inside the target's handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCropFree();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_3_4_parent, "field 'crop34ButtonParent' and method 'onClickCrop34'");
    target.crop34ButtonParent = view;
    crop34ParentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCrop34();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_1_1_parent, "field 'crop11ButtonParent' and method 'onClickCrop11'");
    target.crop11ButtonParent = view;
    crop11ParentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCrop11();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_4_3_parent, "field 'crop43ButtonParent' and method 'onClickCrop43'");
    target.crop43ButtonParent = view;
    crop43ParentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCrop43();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_9_16_parent, "field 'crop916ButtonParent' and method 'onClickCrop916'");
    target.crop916ButtonParent = view;
    crop916ParentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCrop916();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_16_9_parent, "field 'crop169ButtonParent' and method 'onClickCrop169'");
    target.crop169ButtonParent = view;
    crop169ParentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCrop169();
      }
    });
    // Close and save are looked up only to attach their click methods; the target keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.edit_individual_close, "method 'onClickEditIndividual'");
    editIndividualCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditIndividual();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_individual_save, "method 'onClickEditIndividualSave'");
    editIndividualSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEditIndividualSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field first, so a repeated call throws
    // IllegalStateException instead of clearing twice. It then nulls the target's twelve view
    // fields and detaches all eight click listeners.
    CropOptionListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropFreeButton = null;
    target.crop34Button = null;
    target.crop11Button = null;
    target.crop43Button = null;
    target.crop916Button = null;
    target.crop169Button = null;
    target.cropFreeButtonParent = null;
    target.crop34ButtonParent = null;
    target.crop11ButtonParent = null;
    target.crop43ButtonParent = null;
    target.crop916ButtonParent = null;
    target.crop169ButtonParent = null;

    // Listeners are removed through the views stored here, because the target's fields are already
    // null at this point and two of the views never had a field.
    cropFreeParentListenerView.setOnClickListener(null);
    cropFreeParentListenerView = null;
    crop34ParentListenerView.setOnClickListener(null);
    crop34ParentListenerView = null;
    crop11ParentListenerView.setOnClickListener(null);
    crop11ParentListenerView = null;
    crop43ParentListenerView.setOnClickListener(null);
    crop43ParentListenerView = null;
    crop916ParentListenerView.setOnClickListener(null);
    crop916ParentListenerView = null;
    crop169ParentListenerView.setOnClickListener(null);
    crop169ParentListenerView = null;
    editIndividualCloseView.setOnClickListener(null);
    editIndividualCloseView = null;
    editIndividualSaveView.setOnClickListener(null);
    editIndividualSaveView = null;
  }
}
