/*
 * Handles the end of a save on the edit screen's handler. Message 1 shows the success text and
 * schedules message 2, which reports the saved result and leaves the screen. Message 4 disables
 * ads of the screen's ad type.
 */
package com.fennomex.camera.lite.edit.main;

import android.os.Handler;
import android.os.Message;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.ad.config.AdTypeDispatcher;

class EditMessageHandler implements Handler.Callback {
  final EditActivity activity;

  EditMessageHandler(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    String message = activity.getString(R.string.save_succeed);
    switch (msg.what) {
      case 1:
        activity.saveDialog.showSuccess(message);
        // The 1200 ms delay keeps the success text visible before message 2 closes the dialog.
        activity.mHandler.sendEmptyMessageDelayed(2, 1200L);
        break;

      case 2:
        activity.onImageSaved(activity.savedPath, activity.saveResult);

        if (activity.saveDialog != null) {
          activity.saveDialog.dismiss();
        }
        // A null savedPath closes the screen instead of opening the saved image.
        if (activity.savedPath != null) {
          activity.openSavedImage(activity.savedPath);
        } else {
          activity.finish();
        }

        break;

      case 4:
        AdTypeDispatcher.disableAdByType(activity, activity.adType);
    }
    // Returning false lets the Handler's own handleMessage run after this callback.
    return false;
  }
}
