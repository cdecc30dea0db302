package lib.camera.core.settings;

import com.fennomex.camera.lite.views.camerapreview.CameraPreviewMode;

/**
 * Camera-wide settings read when a shot is saved.
 */
public class CameraSettings {

    /**
     * The preview mode of the camera screen; HDR makes a saved JPEG go through the HDR step.
     */
    public static CameraPreviewMode previewMode = CameraPreviewMode.NORMAL;
}
