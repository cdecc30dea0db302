/*
 * When run, selects the free crop type on the crop panel; the panel posts it so it runs later.
 */
package com.fennomex.camera.lite.editpanel.crop;

import com.fennomex.camera.lite.model.crop.CropType;

class ApplyFreeCropRunnable implements Runnable {
  private final CropPanel panel;

  ApplyFreeCropRunnable(CropPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.onCropTypeSelected(CropType.CROP_TYPE_FREE);
  }
}
