/*
 * Carries one image path, module name and callback through a consent request. When consent is
 * granted it starts the upload with those values, and when it is denied it reports error -1 for
 * the path instead.
 */
package com.fennomex.camera.lite.upload;

import com.zalrelin.manager.api.ConsentFeature;

import privacy.consent.callback.ConsentCallback;

import java.util.ArrayList;

final class AgeDetectTask extends ConsentCallback {
    final String imagePath;
    final DetectCallback callback;
    final String moduleName;

    AgeDetectTask(String path, String module, DetectCallback callback) {
        this.imagePath = path;
        this.moduleName = module;
        this.callback = callback;
    }

    @Override
    protected void onGranted(boolean supported, ArrayList<ConsentFeature> features) {
        AgeDetectUploader.upload(this.imagePath, this.moduleName, this.callback);
    }

    @Override
    protected void onDenied(boolean declined, ArrayList<ConsentFeature> features) {
        // With a null callback, a denial passes silently.
        if (this.callback != null) {
            this.callback.onError(this.imagePath, -1);
        }
    }
}
