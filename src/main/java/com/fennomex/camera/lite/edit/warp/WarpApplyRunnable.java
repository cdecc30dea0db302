/*
 * Loads a photo into the warp editor. It crops the photo square, gives that bitmap to both the
 * adapter (for thumbnails) and the GL renderer, attaches the adapter, and selects the first
 * effect.
 */
package com.fennomex.camera.lite.edit.warp;

import android.graphics.Bitmap;

class WarpApplyRunnable implements Runnable {
    WarpApplyRunnable(WarpEditView v, Bitmap bitmap) {
        editView = v;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final Bitmap croppedBitmap = WarpEditView.cropToSquare(bitmap);
        editView.presenter.setBitmap(croppedBitmap);
        editView.rvShowPhoto.setAdapter(editView.presenter);
        editView.glView.getRenderer().setImage(croppedBitmap, false);
        editView.presenter.selectItem(0);
    }

    final Bitmap bitmap;
    final WarpEditView editView;
}
