/*
 * Click handler that closes the SelectAlbumDialog passed to its constructor, whichever view was
 * clicked.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class AlbumDialogDismissClickListener implements View.OnClickListener {
  final SelectAlbumDialog dialog;

  AlbumDialogDismissClickListener(SelectAlbumDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View p) {
    this.dialog.dismiss();
  }
}
