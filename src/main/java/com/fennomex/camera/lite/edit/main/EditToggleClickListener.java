/*
 * Handles a tap that leaves the edit screen. After throttling and querying the watermark listener,
 * it asks for confirmation when edits exist and quits directly otherwise.
 */
package com.fennomex.camera.lite.edit.main;

import android.view.View;

import com.fennomex.camera.lite.utils.ThrottleUtils;

class EditToggleClickListener implements View.OnClickListener {
  final EditActivity activity;

  EditToggleClickListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    if (!ThrottleUtils.shouldAcceptTap()) {
      return;
    }

    if (activity.waterMarkListener != null) {
      activity.waterMarkListener.isSelected();
    }
    if (activity.hasEdits) {
      activity.showQuitDialog();
    } else {
      activity.quitEdit();
    }
  }
}
