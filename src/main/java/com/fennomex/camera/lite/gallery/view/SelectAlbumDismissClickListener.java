package com.fennomex.camera.lite.gallery.view;

import android.view.View;

/**
 * The album picker's close button: like back, the listener hears a cancel and the dialog closes.
 */
class SelectAlbumDismissClickListener implements View.OnClickListener {
    final SelectAlbumDialog dialog;

    SelectAlbumDismissClickListener(SelectAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onAlbumSelected(true, null, dialog.selectedPosition);
        }
        dialog.dismiss();
    }
}
