/*
 * Deferred action that sets the held CutoutCropView to free crop when run, so the reset can be
 * scheduled rather than applied at once.
 */
package com.fennomex.camera.lite.cutout.ui.crop;

import com.fennomex.camera.lite.model.crop.CropType;

class CropFreeRunnable implements Runnable {
    final CutoutCropView view;

    CropFreeRunnable(CutoutCropView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.setCrop(CropType.CROP_TYPE_FREE);
    }
}
