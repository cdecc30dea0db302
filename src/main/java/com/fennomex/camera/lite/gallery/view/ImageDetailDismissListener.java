/*
 * When a GuideOverlay is dismissed, marks the edit tooltip as shown in the shared
 * CameraPreferences instance, whatever overlay is passed in.
 */
package com.fennomex.camera.lite.gallery.view;

import com.fennomex.camera.lite.model.task.GuideOverlay;
import com.fennomex.camera.lite.utils.CameraPreferences;

class ImageDetailDismissListener implements GuideOverlay.OnDismissListener {
    final ImageDetailActivity activity;

    ImageDetailDismissListener(ImageDetailActivity target) {
        activity = target;
    }

    @Override
    public void onDismiss(GuideOverlay overlay) {
        CameraPreferences.getInstance().markEditToolTipShown();
    }
}
