/*
 * Results of one age-detection request, each reported for the image path that was sent.
 */
package com.fennomex.camera.lite.upload;

public interface DetectCallback {
    void onSuccess(String path,String data);
    void onError(String path,int error);
}
