package com.fennomex.camera.lite.edit.main;

import android.content.DialogInterface;

/**
 * Leaves the editor once the user agrees to drop the unsaved edits.
 */
class EditQuitDialogListener implements DialogInterface.OnClickListener {
  final EditActivity activity;

  EditQuitDialogListener(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.quitEdit();
  }
}
