/*
 * Passes the drawer's undo and redo availability to the panel's buttons and caches it in canUndo
 * and canRedo, which the compare touch handler restores after a press.
 */
package com.fennomex.camera.lite.cutout.smartcrop;

import com.fennomex.camera.lite.graffiti.GraffitiListener;

class SmartCropGraffitiListener implements GraffitiListener {
    final OperationUISmartCrop crop;

    SmartCropGraffitiListener(OperationUISmartCrop operationUISmartCrop) {
        this.crop = operationUISmartCrop;
    }

    @Override
    public void onUndoChanged(boolean enabled) {
        this.crop.setUndoEnabled(enabled);
        this.crop.canUndo = enabled;
    }

    @Override
    public void onRedoChanged(boolean enabled) {
        this.crop.setRedoEnabled(enabled);
        this.crop.canRedo = enabled;
    }
}
