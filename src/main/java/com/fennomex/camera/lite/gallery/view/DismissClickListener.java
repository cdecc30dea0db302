/*
 * Cancel handler for RenameDialog that closes the dialog without reading the input or calling its
 * listener.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final RenameDialog dialog;

  DismissClickListener(RenameDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View p) {
    this.dialog.dismiss();
  }
}
