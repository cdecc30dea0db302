/*
 * Swaps the aspect-ratio toggle's icons to full_aspect_ratio_ikons when CameraController reports
 * an extreme ratio, and otherwise changes nothing. setImageIds only replaces the id array, so the
 * new icons appear from the next applied state.
 */
package com.fennomex.camera.lite.views.cameracontrols;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.model.camera.CameraController;

class AspectRatioUpdater implements Runnable {
    final MenuControlView view;

    AspectRatioUpdater(MenuControlView mcv) {
        view = mcv;
    }

    public void run() {
        if (CameraController.getInstance().isExtremeRatio()) {
            view.aspectRatioToggleViewGroup.setImageIds(R.array.full_aspect_ratio_ikons);
        }
    }
}
