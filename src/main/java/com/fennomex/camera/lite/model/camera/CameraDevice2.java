/*
 * Declares the camera operations that CameraManager2 invokes on its handler thread, mixing Camera
 * types with the app's own Size type; ExNoSupport is an empty checked exception.
 */
package com.fennomex.camera.lite.model.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.fennomex.camera.lite.model.Size;

import java.io.IOException;
import java.util.List;

public interface CameraDevice2 {

    void addCallbackBuffer(byte[] callbackBuffer);

    void cancelAutoFocus();

    void lock();

    void unlock();

    Camera.Parameters getParameters();

    Bundle getMetadata();

    float getExposureCompensationValue();

    /**
     * Returns an int code; CameraProxy maps 0 to auto, 1 to off, 2 to on, 3 to torch, and any
     * other value to off.
     */
    int getFlashModeValue();

    void setOneShotPreviewCallback(Camera.PreviewCallback cb);

    void reconnect() throws IOException;

    void release();

    void startPreview();

    void stopPreview();

    void setZoomChangeListener(Camera.OnZoomChangeListener listener);

    /**
     * Takes Object; CameraManager2 passes the message payload through uncast.
     */
    void setAutoFocusMoveCallback(Object callback);

    void setZoom(int value);

    void setPreviewDisplay(SurfaceHolder holder) throws IOException;

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void setPreviewSize(Size size);

    void setVideoSize(Size size);

    void setJpegThumbnailSize(Size size);

    void setPictureSize(Size size);

    boolean isSmoothZoomSupported();

    void setRecordingHint(boolean hint);

    void startFaceDetection();

    void stopFaceDetection();

    /**
     * CameraManager2 passes a Camera.FaceDetectionListener here.
     */
    void setFaceDetectionListener(Object listener);

    void setFocusArea(Rect rect);

    void setExposureCompensation(float value);

    void setAutoFocusCallback(Object cb);

    void setParameters(Camera.Parameters params);

    List<Size> getSupportedPreviewSizes2();

    List<Size> getSupportedPictureSizes2();

    void setDisplayOrientation(int degrees);

    void setErrorCallback(Camera.ErrorCallback cb);

    void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg);

    void setPreviewCallback(Camera.PreviewCallback cb);

    /**
     * CameraManager2 calls this just before setParameters, with the format stored by
     * CameraProxy.setParameters.
     */
    void setPreviewFormat(int pixel_format);

    class ExNoSupport extends Exception {

    }

}
