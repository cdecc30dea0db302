/*
 * Copies progress reported by the warp control onto the edit view's showSeekProgress.
 */
package com.fennomex.camera.lite.edit.warp;

class WarpProgressListener implements WarpControlView.CallProgress {
    WarpProgressListener(WarpEditView v) {
        editView = v;
    }

    @Override
    public void onProgressChanged(int progress) {
        editView.showSeekProgress.setProgress(progress);
    }

    final WarpEditView editView;
}
