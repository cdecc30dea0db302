package com.fennomex.camera.lite.views.camerapreview;

/**
 * How the camera preview and the shot are processed: as taken, or with the HDR step after saving.
 */
public enum CameraPreviewMode {
    NORMAL,
    HDR
}
