/*
 * Forwards clicks on the view it is attached to to SelectPhotoActivity.onButtonClick.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class SelectPhotoClickListener implements View.OnClickListener {
    final SelectPhotoActivity activity;

    SelectPhotoClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onButtonClick();
    }
}
