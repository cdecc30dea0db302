/*
 * Rebuilds a ZoomAdjustImageView's matrix from its stored offset and baseScale, recentring first
 * when baseScale is 1 or 0; a baseScale of 0 stops after recentring.
 */
package com.fennomex.camera.lite.makeup.internal.view;

import android.graphics.Matrix;

class ZoomAdjustMatrixRunnable implements Runnable {
    final ZoomAdjustImageView view;

    ZoomAdjustMatrixRunnable(ZoomAdjustImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.baseScale == 1.0f || view.baseScale == 0.0f) {
            view.centerImage();
        }
        if (view.baseScale == 0.0f) {
            return;
        }
        view.matrix = new Matrix();
        // Translating before scaling about the centre means the offset is scaled too, doubled at
        // baseScale 2.
        view.matrix.postTranslate(view.translateX, view.translateY);
        view.matrix.postScale(view.baseScale, view.baseScale, view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
        view.computeBaseScale();
        view.constrainTranslation();
        view.setImageMatrix(view.matrix);
    }
}
