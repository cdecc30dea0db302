/*
 * Ends the upload chain: on either outcome it deletes the saved file first, then logs the same
 * event with result_code_s set to "true" or "false". onError does not use its result code.
 */
package com.fennomex.camera.lite.cutout.upload;

import android.os.Bundle;

import com.fennomex.camera.lite.analytics.CameraLogger;
import com.fennomex.camera.lite.upload.DetectCallback;
import com.fennomex.camera.lite.utils.FileUtils;

class UploadCallback implements DetectCallback {
    final UploadContinuation continuation;

    UploadCallback(UploadContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(String path, String data) {
        FileUtils.deletePath(path);

        Bundle bd = new Bundle();
        bd.putString("name_s", "ai_image_upload");
        bd.putString("result_code_s", "true");
        CameraLogger.logWithBundle(67244405, bd);
    }

    @Override
    public void onError(String path, int result) {
        FileUtils.deletePath(path);

        Bundle bd = new Bundle();
        bd.putString("name_s", "ai_image_upload");
        bd.putString("result_code_s", "false");
        CameraLogger.logWithBundle(67244405, bd);
    }
}
