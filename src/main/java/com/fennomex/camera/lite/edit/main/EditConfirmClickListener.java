/*
 * Handles the confirm tap on the edit screen. Taps rejected by the throttle are dropped; otherwise
 * the watermark listener is queried, the current edit is applied and the image is saved, in that
 * order.
 */
package com.fennomex.camera.lite.edit.main;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

class EditConfirmClickListener implements View.OnClickListener {
  final EditActivity activity;

  EditConfirmClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }

    if (activity.waterMarkListener != null) {
      activity.waterMarkListener.isSaveEnabled();
    }
    activity.applyCurrentEdit();
    activity.saveImage();
  }
}
