/*
 * Fires the five-second timeout for one AgeDetectUploader. It reports error 999 only if that
 * uploader's call is still the pending, uncanceled one.
 */
package com.fennomex.camera.lite.upload;

import android.os.Handler;
import android.os.Message;

class UploadTimeoutHandler extends Handler {
    final AgeDetectUploader owner;

    UploadTimeoutHandler(AgeDetectUploader uploader) {
        this.owner = uploader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (AgeDetectUploader.pendingCall != null && AgeDetectUploader.pendingCall == owner.call && !AgeDetectUploader.pendingCall.isCanceled()) {
            AgeDetectUploader.pendingCall = null;
            if (owner.callback != null) {
                // Setting timedOut before the callback keeps any later reply from calling back
                // again.
                owner.timedOut = true;
                owner.callback.onError(owner.filePath, 999);
            }
        }
    }
}
