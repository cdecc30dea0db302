/*
 * Receives saved file paths; PhotoSaver passes its mirrored value as the front flag.
 */
package com.fennomex.camera.lite.callback;

public interface PathCallback {

    void onFileSaved(String path);

    void onFileSavedWithFlag(String path, boolean front);

}
