/*
 * Takes the saved path from the finished save task and starts the age-detection upload. A null or
 * empty path, as from a failed save, starts nothing.
 */
package com.fennomex.camera.lite.cutout.upload;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.fennomex.camera.lite.upload.AgeDetectUploader;

class UploadContinuation implements Continuation<String, Object> {
    final CloudUploader uploader;

    UploadContinuation(CloudUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Object then(Task<String> task) throws Exception {
        String path = task.getResult();
        if(!TextUtils.isEmpty(path)) {
            AgeDetectUploader.detectAge(path, "ai", new UploadCallback(this));
        }
        return null;
    }
}
