/*
 * Dismisses the overlay first and then forwards the click to the overlay's clickListener, so the
 * callback always runs after dismissal.
 */
package com.fennomex.camera.lite.model.task;

import android.view.View;

class ClickListener implements View.OnClickListener {

    final GuideOverlay overlay;

    ClickListener(GuideOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onClick(View view) {
        this.overlay.dismiss();
        this.overlay.clickListener.onClick(view);
    }
}
