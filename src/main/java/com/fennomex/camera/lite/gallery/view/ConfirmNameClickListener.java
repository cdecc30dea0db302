/*
 * Confirm-button handler for RenameDialog. It reads the trimmed input into the dialog's name and
 * refuses an empty result with a toast. Otherwise it reports the name to the dialog's listener and
 * closes the dialog.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;
import android.widget.Toast;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.ResourceTextUtils;

class ConfirmNameClickListener implements View.OnClickListener {
  final RenameDialog dialog;

  ConfirmNameClickListener(RenameDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View p) {
    // The name is stored before the check, so a rejected blank input still overwrites it with "".
    this.dialog.name = this.dialog.nameInput.getText().toString().trim();
    // Whitespace-only input trims to length 0, so it is refused and the dialog stays open.
    if (this.dialog.name.length() == 0) {
      Toast.makeText(this.dialog.getContext(), ResourceTextUtils.getString(R.string.gallery_name_not_empty), Toast.LENGTH_LONG).show();
      return;
    }
    // The listener may be null, in which case confirming just closes the dialog.
    if (this.dialog.listener != null) {
      this.dialog.listener.onNameConfirmed(this.dialog.name);
    }
    this.dialog.dismiss();
  }
}
