/*
 * Forwards each completed media scan to the owner's scanCompleteListener, ignoring the path and
 * URI. The scanner calls it once per scanned file, so it can fire several times for one copy.
 */
package com.fennomex.camera.lite.album.cache;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final PictureManager owner;

    MediaScanListener(PictureManager pictureManager) {
        this.owner = pictureManager;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (owner.scanCompleteListener != null) {
            owner.scanCompleteListener.onScanComplete();
        }
    }
}
