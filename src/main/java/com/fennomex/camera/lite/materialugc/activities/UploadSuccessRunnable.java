/*
 * Ends a successful upload. It dismisses the activity's upload dialog, shows a success toast,
 * posts an EventCenter event with code 10 on the event bus, and finishes the activity.
 */
package com.fennomex.camera.lite.materialugc.activities;

import android.app.Dialog;

import com.fennomex.camera.lite.materialugc.R;
import com.fennomex.camera.lite.utils.EventBusUtils;
import com.fennomex.camera.lite.utils.ToastUtils;
import org.uma.utils.DialogUtils;

final class UploadSuccessRunnable implements Runnable {
   final MaterialUploadActivity activity;

   UploadSuccessRunnable(MaterialUploadActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      DialogUtils.dismissDialog((Dialog)MaterialUploadActivity.getUploadDialog(this.activity));
      ToastUtils.showToast(this.activity.getApplicationContext(), R.string.square_moment_upload_success);
      EventBusUtils.post(new EventBusUtils.EventCenter(10));
      // The dialog is dismissed before finish, so it is not left showing on a closing activity.
      this.activity.finish();
   }
}
