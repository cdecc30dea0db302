package com.fennomex.camera.lite.gallery.view;

import android.view.View;

/**
 * The OK button of the photo details dialog closes it.
 */
class ImageDetailOkClickListener implements View.OnClickListener {
    final ImageDetailDialog dialog;

    ImageDetailOkClickListener(ImageDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
