/*
 * Finishes SelectPhotoActivity whenever the view it is attached to is clicked; it keeps no other
 * state.
 */
package com.fennomex.camera.lite.gallery.view;

import android.view.View;

class SelectPhotoFinishListener implements View.OnClickListener {

    final SelectPhotoActivity activity;

    SelectPhotoFinishListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
