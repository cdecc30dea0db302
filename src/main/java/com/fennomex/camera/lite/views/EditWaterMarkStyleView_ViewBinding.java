/*
 * Looks up the edit box and the OK container in the inflated layout and assigns them to
 * EditWaterMarkStyleView's fields, and unbind clears them once. No click listeners are attached
 * here, because the view sets its own.
 */
package com.fennomex.camera.lite.views;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photoeditor.cutpaste.R;

public class EditWaterMarkStyleView_ViewBinding implements Unbinder {
  private EditWaterMarkStyleView target;

  @UiThread
  public EditWaterMarkStyleView_ViewBinding(EditWaterMarkStyleView target, View source) {
    this.target = target;

    target.watermarkEditText = Utils.findRequiredViewAsType(source, R.id.watermarkEditText, "field 'watermarkEditText'", EditText.class);
    target.llOk = Utils.findRequiredViewAsType(source, R.id.llOk, "field 'llOk'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws IllegalStateException.
    EditWaterMarkStyleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watermarkEditText = null;
    target.llOk = null;
  }
}
