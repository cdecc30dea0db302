/*
 * Moves every camera device call onto one handler thread owned by a single manager instance.
 * openCamera creates the device on the caller's thread and wraps it in a CameraProxy. Most proxy
 * methods close the shared operationDone condition, post a message or task, and block until
 * CameraHandler opens it again after the device call. Getters pass their result through a manager
 * field that the handler writes and the proxy reads and then resets. A RuntimeException in any
 * handled message except RELEASE releases the device and drops both device and proxy. Because one
 * condition variable serves every call, each blocking call expects no other blocking call to be in
 * flight.
 */
package com.fennomex.camera.lite.model.camera;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;

import com.fennomex.camera.lite.model.Size;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.utils.DeviceUtils;

import java.io.IOException;
import java.util.List;

/**
 * The class manages the access to the camera. The {@link #getInstance()}
 * function returns the instance of {@link CameraManager2}. The method
 * {@link #openCamera(int)} returns a {@link CameraProxy} object, which
 * forwards the calls to the camera device on the manager's handler thread.
 */
public class CameraManager2 {
    private static CameraManager2 instance = new CameraManager2();

    /**
     * Message codes for CameraHandler; each must be distinct and have its own case there, because
     * an unknown code reaches the default branch and releases the camera.
     */
    private final static int RELEASE = 1;
    private final static int RECONNECT = 2;

    private final static int SET_AUTO_FOCUS_CALLBACK = 10;
    private final static int CANCEL_AUTO_FOCUS = 6;
    private final static int SET_ERROR_CALLBACK = 18;
    private final static int SET_PARAMETERS = 19;
    private final static int GET_PARAMETERS = 20;

    private final static int START_PREVIEW = 11;
    private final static int STOP_PREVIEW = 7;
    private final static int SET_PREVIEW_CALLBACK = 24;

    private final static int TAKE_PICTURE = 22;
    private final static int GET_METADATA = 36;
    private final static int SET_PICTURE_SIZE = 37;

    private final static int START_FACE_DETECTION = 16;
    private final static int STOP_FACE_DETECTION = 17;
    private final static int SET_FACE_DETECTION_LISTENER = 15;

    private final static int UNLOCK = 3;
    private final static int LOCK = 4;

    private final static int SET_PREVIEW_TEXTURE = 5;
    private final static int SET_PREVIEW_DISPLAY = 23;
    private final static int SET_PREVIEW_SIZE = 29;
    private final static int SET_VIDEO_SIZE = 38;
    private final static int SET_JPEG_THUMBNAIL_SIZE = 28;

    private final static int GET_SUP_PREVIEW_SIZES = 26;
    private final static int GET_SUP_PICTURE_SIZES = 27;
    private final static int IS_SMOOTH_ZOOM_SUPPORTED = 32;

    private final static int SET_PARAMETERS_ASYNC = 21;
    private final static int RECORDING_HINT = 25;

    private final static int SET_ZOOM_CHANGE_LISTENER = 14;
    private final static int SET_AUTO_FOCUS_MOVE_CALLBACK = 12;
    private final static int SET_DISPLAY_ORIENTATION = 33;
    private final static int SET_ZOOM = 13;

    private final static int ADD_CALLBACK_BUFFER = 9;
    private final static int SET_ONE_SHOT_PREVIEW_CALLBACK = 8;

    private final static int GET_EXPOSURE_COMPENSATION_VALUE = 30;
    private final static int SET_EXPOSURE_COMPENSATION = 31;
    private final static int SET_FOCUS_AREA = 35;
    private final static int GET_FLASH_MODE = 34;

    /**
     * Handler of the Camera Manager Thread; every device call made through a proxy runs on it.
     */
    private Handler handler;
    /**
     * Package-private so that FlashModeTask and TakePictureTask, already running on the handler
     * thread, can call the device directly; null after RELEASE or after a failed message.
     */
    CameraDevice2 device;
    /**
     * Set by RECONNECT on the handler thread and rethrown by CameraProxy.reconnect once it
     * unblocks.
     */
    private IOException ioError;
    /**
     * One-shot result slot: GET_PARAMETERS writes it, and CameraProxy.getParameters reads it and
     * sets it back to null; the size lists, metadata, flash and exposure fields below work the
     * same way.
     */
    private Camera.Parameters parameters;
    /**
     * Pixel format for the next SET_PARAMETERS, written by CameraProxy.setParameters and reset to
     * 0 once applied.
     */
    private int previewFormat = 0;
    private boolean smoothZoomSupported;
    private List<Size> previewSizes;
    private List<Size> pictureSizes;
    private Bundle metadata;
    /**
     * Reset to -1 after each read, which getFlashModeValue maps to off.
     */
    private int flashModeValue = -1;
    private float exposureCompensation;
    /**
     * A proxy closes it before sending, and the handler (or TakePictureTask) opens it when the
     * work is done; block() returns at once on an open condition, so closing it first is what
     * makes the wait take effect.
     */
    ConditionVariable operationDone = new ConditionVariable();
    /**
     * The proxy handed out by openCamera; RELEASE and any failed message set it to null.
     */
    private CameraProxy proxy;
    /**
     * Name chosen by the last updateFlashMode; FlashModeTask reads it when it runs, so it applies
     * whichever name is current after the delay.
     */
    String flashModeName;

    /**
     * Makes one device call per message and then opens operationDone so the blocked proxy call
     * resumes, unless the case returns early; errors are caught as well, so a failing call still
     * unblocks its caller.
     */
    private class CameraHandler extends Handler {
        CameraHandler(Looper looper) {
            super(looper);
        }

        @TargetApi(14)
        private void setFaceDetectionListener(Camera.FaceDetectionListener listener) {
            device.setFaceDetectionListener(listener);
        }

        @TargetApi(11)
        private void setPreviewTexture(Object surfaceTexture) {
            device.setPreviewTexture((SurfaceTexture) surfaceTexture);
        }

        @TargetApi(17)
        private void setRecordingHint(boolean hint) {
            device.setRecordingHint(hint);
        }

        @TargetApi(14)
        private void startFaceDetection() {
            device.startFaceDetection();
        }

        @TargetApi(14)
        private void stopFaceDetection() {
            device.stopFaceDetection();
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Clears device and proxy so that later messages see no device.
                    case RELEASE:
                        device.release();
                        device = null;
                        proxy = null;
                        break;
                    case RECONNECT:
                        // Cleared first so that an error from an earlier reconnect is not thrown
                        // again.
                        ioError = null;
                        try {
                            device.reconnect();
                        } catch (IOException e) {
                            ioError = e;
                        }
                        break;
                    case SET_AUTO_FOCUS_CALLBACK:
                        // failures here are ignored and keep the camera open
                        try {
                            device.setAutoFocusCallback((Camera.AutoFocusCallback) msg.obj);
                        } catch (RuntimeException e) {
                        }
                        break;
                    // This early return and the ones below skip operationDone.open(); these codes
                    // are sent by non-blocking proxy calls (cancelAutoFocus, setPreviewTexture) or
                    // by no CameraProxy method, so no caller waits on them.
                    case CANCEL_AUTO_FOCUS:
                        device.cancelAutoFocus();
                        return;
                    case SET_ERROR_CALLBACK:
                        device.setErrorCallback((Camera.ErrorCallback) msg.obj);
                        break;
                    case SET_PARAMETERS:
                        // The format is applied before the parameters, then reset to 0.
                        device.setPreviewFormat(previewFormat);
                        device.setParameters((Camera.Parameters) msg.obj);
                        previewFormat = 0;
                        break;
                    case GET_PARAMETERS:
                        parameters = device.getParameters();
                        break;
                    case SET_PREVIEW_TEXTURE:
                        setPreviewTexture(msg.obj);
                        return;
                    case SET_PREVIEW_DISPLAY:
                        try {
                            device.setPreviewDisplay((SurfaceHolder) msg.obj);
                        } catch (IOException e) {
                            // Rethrown as a RuntimeException so the outer catch handles it: the
                            // device is released and operationDone is opened.
                            throw new RuntimeException(e);
                        }
                        return;
                    case SET_PARAMETERS_ASYNC:
                        device.setParameters((Camera.Parameters) msg.obj);
                        return;
                    case UNLOCK:
                        device.unlock();
                        break;
                    case LOCK:
                        device.lock();
                        break;
                    case STOP_PREVIEW:
                        // Tolerates a missing device, as IS_SMOOTH_ZOOM_SUPPORTED and GET_METADATA
                        // do; cases without this check throw when the device is null and fall into
                        // the catch, which then finds no device to release.
                        if (device != null) {
                            device.stopPreview();
                        }
                        break;
                    case START_PREVIEW:
                        device.startPreview();
                        break;
                    case TAKE_PICTURE:
                        // do nothing; this is handled in CameraProxy.takePicture()
                        break;

                    case SET_PREVIEW_CALLBACK:
                        device.setPreviewCallback((Camera.PreviewCallback) msg.obj);
                        break;
                    case RECORDING_HINT:
                        // arg1 carries the flag: 1 means true and any other value means false.
                        setRecordingHint(msg.arg1 == 1);
                        break;
                    case GET_SUP_PREVIEW_SIZES:
                        previewSizes = device.getSupportedPreviewSizes2();
                        break;
                    case GET_SUP_PICTURE_SIZES:
                        pictureSizes = device.getSupportedPictureSizes2();
                        break;
                    case SET_PREVIEW_SIZE:
                        device.setPreviewSize((Size) msg.obj);
                        break;
                    case SET_JPEG_THUMBNAIL_SIZE:
                        device.setJpegThumbnailSize((Size) msg.obj);
                        break;
                    case IS_SMOOTH_ZOOM_SUPPORTED:
                        smoothZoomSupported = (device != null && device.isSmoothZoomSupported());
                        break;
                    case SET_ZOOM:
                        device.setZoom(msg.arg1);
                        break;
                    case SET_ZOOM_CHANGE_LISTENER:
                        device.setZoomChangeListener((Camera.OnZoomChangeListener) msg.obj);
                        break;

                    case SET_AUTO_FOCUS_MOVE_CALLBACK:
                        device.setAutoFocusMoveCallback(msg.obj);
                        break;

                    case SET_DISPLAY_ORIENTATION:
                        // The orientation arrives boxed in obj, not in arg1 as it does for
                        // SET_ZOOM.
                        device.setDisplayOrientation((Integer) msg.obj);
                        break;
                    case SET_FACE_DETECTION_LISTENER:
                        setFaceDetectionListener((Camera.FaceDetectionListener) msg.obj);
                        break;
                    case START_FACE_DETECTION:
                        startFaceDetection();
                        break;
                    case STOP_FACE_DETECTION:
                        stopFaceDetection();
                        break;

                    case ADD_CALLBACK_BUFFER:
                        device.addCallbackBuffer((byte[]) msg.obj);
                        break;
                    case SET_ONE_SHOT_PREVIEW_CALLBACK:
                        device.setOneShotPreviewCallback((Camera.PreviewCallback) msg.obj);
                        break;
                    case GET_EXPOSURE_COMPENSATION_VALUE:
                        exposureCompensation = device.getExposureCompensationValue();
                        break;
                    case SET_EXPOSURE_COMPENSATION:
                        device.setExposureCompensation((Float) msg.obj);
                        break;
                    case SET_FOCUS_AREA:
                        device.setFocusArea((Rect) msg.obj);
                        break;
                    case GET_FLASH_MODE:
                        flashModeValue = device.getFlashModeValue();
                        break;

                    case GET_METADATA:
                        if (device != null) {
                            metadata = device.getMetadata();
                        } else {
                            metadata = null;
                        }
                        break;
                    case SET_PICTURE_SIZE:
                        device.setPictureSize((Size) msg.obj);
                        break;
                    case SET_VIDEO_SIZE:
                        device.setVideoSize((Size) msg.obj);
                        break;
                    // An unknown code throws into the catch below, which also releases the camera.
                    default:
                        throw new RuntimeException("Invalid CameraProxy message = " + msg.what);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                if (msg.what != RELEASE && device != null) {
                    try {
                        device.release();
                    } catch (Exception ex) {
                        // ignore
                    }
                    device = null;
                    proxy = null;
                }
            }
            // Reached after every case that does not return, including failures.
            operationDone.open();
        }
    }

    /**
     * Caller-side handle for the device: each method turns one call into a message or task for the
     * handler thread; it also holds the per-proxy flash state used by updateFlashMode.
     */
    public class CameraProxy {
        // outer manager, used by the tasks posted from this proxy
        final CameraManager2 manager = CameraManager2.this;

        @TargetApi(11)
        public void setPreviewTexture(SurfaceTexture surfaceTexture) {
            handler.obtainMessage(SET_PREVIEW_TEXTURE, surfaceTexture).sendToTarget();
        }

        /**
         * Stores the pixel format for the handler to apply first, then waits until both the format
         * and the parameters are set.
         */
        public void setParameters(Camera.Parameters params, int pixel_format) {
            operationDone.close();
            previewFormat = pixel_format;
            handler.obtainMessage(SET_PARAMETERS, params).sendToTarget();
            operationDone.block();
        }

        public void setPreviewSize(Size size) {
            operationDone.close();
            handler.obtainMessage(SET_PREVIEW_SIZE, size).sendToTarget();
            operationDone.block();
        }

        public void setJpegThumbnailSize(Size size) {
            operationDone.close();
            handler.obtainMessage(SET_JPEG_THUMBNAIL_SIZE, size).sendToTarget();
            operationDone.block();
        }

        /**
         * Waits for the handler's read, then clears the slot so a later call cannot return this
         * value.
         */
        public Camera.Parameters getParameters() {
            operationDone.close();
            handler.sendEmptyMessage(GET_PARAMETERS);
            operationDone.block();
            Camera.Parameters result = parameters;
            parameters = null;
            return result;
        }

        public List<Size> getSupportedPictureSizes() {
            operationDone.close();
            handler.sendEmptyMessage(GET_SUP_PICTURE_SIZES);
            operationDone.block();
            List<Size> result = pictureSizes;
            pictureSizes = null;
            return result;
        }

        public List<Size> getSupportedPreviewSizes() {
            operationDone.close();
            handler.sendEmptyMessage(GET_SUP_PREVIEW_SIZES);
            operationDone.block();
            List<Size> result = previewSizes;
            previewSizes = null;
            return result;
        }

        /**
         * Checks device on the calling thread and returns false without sending a message when no
         * device is open.
         */
        public boolean isSmoothZoomSupported() {
            boolean result = false;
            if (device != null) {
                operationDone.close();
                handler.sendEmptyMessage(IS_SMOOTH_ZOOM_SUPPORTED);
                operationDone.block();
                result = smoothZoomSupported;
                smoothZoomSupported = false;
            }
            return result;
        }

        /**
         * Rethrows the IOException captured by the handler; a RuntimeException during reconnect
         * instead releases the device and returns normally.
         */
        public void reconnect() throws IOException {
            operationDone.close();
            handler.sendEmptyMessage(RECONNECT);
            operationDone.block();
            if (ioError != null) {
                throw ioError;
            }
        }

        /**
         * Blocks until the device is released; device and proxy are null afterwards.
         */
        public void release() {
            operationDone.close();
            handler.sendEmptyMessage(RELEASE);
            operationDone.block();
        }

        /**
         * Does not wait, because the handler returns for this code without opening operationDone,
         * so a block() would never return.
         */
        public void cancelAutoFocus() {
            handler.sendEmptyMessage(CANCEL_AUTO_FOCUS);
        }

        public void stopPreview() {
            operationDone.close();
            handler.sendEmptyMessage(STOP_PREVIEW);
            operationDone.block();
        }

        /**
         * Passes whether the manager currently holds a device to DeviceUtils.ensure; openCamera
         * builds a proxy only after getting a non-null device.
         */
        private CameraProxy() {
            DeviceUtils.ensure(device != null);
        }

        public void setPreviewCallback(Camera.PreviewCallback cb) {
            operationDone.close();
            handler.obtainMessage(SET_PREVIEW_CALLBACK, cb).sendToTarget();
            operationDone.block();
        }

        /**
         * Example: a stored code of 3 returns torch, while the -1 left by a previous read, or any
         * code outside 0 to 3, returns off.
         */
        public String getFlashModeValue() {
            operationDone.close();
            handler.sendEmptyMessage(GET_FLASH_MODE);
            operationDone.block();
            int result = flashModeValue;
            flashModeValue = -1;
            switch (result) {
                case 0:
                    return "auto";
                case 1:
                    return "off";
                case 2:
                    return "on";
                case 3:
                    return "torch";
                default:
                    return "off";
            }
        }

        public float getExposureCompensationValue() {
            operationDone.close();
            handler.sendEmptyMessage(GET_EXPOSURE_COMPENSATION_VALUE);
            operationDone.block();
            float result = exposureCompensation;
            exposureCompensation = 0f;
            return result;
        }

        public void setAutoFocusCallback(Camera.AutoFocusCallback cb) {
            operationDone.close();
            handler.obtainMessage(SET_AUTO_FOCUS_CALLBACK, cb).sendToTarget();
            operationDone.block();
        }

        public void setPictureSize(Size size) {
            operationDone.close();
            handler.obtainMessage(SET_PICTURE_SIZE, size).sendToTarget();
            operationDone.block();
        }

        public void startPreview() {
            operationDone.close();
            handler.sendEmptyMessage(START_PREVIEW);
            operationDone.block();
        }

        /**
         * Posts a TakePictureTask instead of the TAKE_PICTURE message; the task opens
         * operationDone itself, since a posted Runnable does not pass through handleMessage.
         */
        public void takePicture(final Camera.ShutterCallback shutter,
                                final Camera.PictureCallback pictureCallback) {
            operationDone.close();
            handler.post(new TakePictureTask(this, shutter, pictureCallback));
            operationDone.block();
        }

        public Bundle getMetadata() {
            operationDone.close();
            handler.sendEmptyMessage(GET_METADATA);
            operationDone.block();
            Bundle result = metadata;
            metadata = null;
            return result;
        }

        /**
         * Maps newFlashMode 0 to 3 to auto, off, on and torch in flashModeName, and reads the last
         * flash mode from CameraPreferences into flashSetting. If the device lists flash modes,
         * the last mode was torch (3) and the new one is not off (1), it writes off now and has
         * FlashModeTask write the new name 300 ms later. Otherwise it writes the name if the
         * device lists it, or else the parameters unchanged. Example: going from torch to on
         * applies off first, then on. Null params do nothing.
         */
        private void updateFlashMode(Camera.Parameters params, int newFlashMode) {
            if (params == null) {
                return;
            }

            // Default for codes outside 0 to 3; in that case flashMode keeps its previous value.
            flashModeName = "off";
            switch (newFlashMode) {
                case 0:
                    flashMode = -1;
                    flashModeName = "auto";
                    break;
                case 1:
                    flashMode = 1;
                    flashModeName = "off";
                    break;
                case 2:
                    flashMode = 2;
                    flashModeName = "on";
                    break;
                case 3:
                    flashMode = 3;
                    flashModeName = "torch";
                    break;
            }
            // flashSetting likewise keeps its previous value when the stored code is outside 0 to
            // 3.
            int lastFlashMode = CameraPreferences.getInstance().getLastFlashMode();
            switch (lastFlashMode) {
                case 0:
                    flashSetting = -1;
                    break;
                case 1:
                    flashSetting = 1;
                    break;
                case 2:
                    flashSetting = 2;
                    break;
                case 3:
                    flashSetting = 3;
                    break;
            }

            List<String> supportedFlashModes = params.getSupportedFlashModes();
            if (supportedFlashModes != null && flashSetting == 3 && flashMode != 1) {
                // 手电筒模式：先关闭闪光灯，300ms 后再设置新模式
                params.setFlashMode("off");
                setParameters(params, 0);
                applyFlashModeDelayed(params);
            } else if (supportedFlashModes != null && supportedFlashModes.contains(flashModeName)) {
                params.setFlashMode(flashModeName);
                setParameters(params, 0);
            } else {
                setParameters(params, 0);
            }
        }

        /**
         * Per-proxy state; both fields start at 0 and keep their last value between
         * updateFlashMode calls, and flashMode holds -1 for auto.
         */
        private int flashSetting;
        private int flashMode;

        @TargetApi(16)
        public void setAutoFocusMoveCallback(Camera.AutoFocusMoveCallback cb) {
            operationDone.close();
            handler.obtainMessage(SET_AUTO_FOCUS_MOVE_CALLBACK, cb).sendToTarget();
            operationDone.block();
        }

        /**
         * The int is boxed into obj, and the handler unboxes it as an Integer.
         */
        public void setDisplayOrientation(int degrees) {
            operationDone.close();
            handler.obtainMessage(SET_DISPLAY_ORIENTATION, degrees).sendToTarget();
            operationDone.block();
        }

        /**
         * Blocks on setParameters; in the torch case it also schedules a second change 300 ms
         * later.
         */
        public void applyFlashMode(Camera.Parameters params, int flashMode) {
            updateFlashMode(params, flashMode);
        }

        private void applyFlashModeDelayed(Camera.Parameters params) {
            // Runs on the handler thread after 300 ms, with no caller waiting on operationDone.
            handler.postDelayed(new FlashModeTask(this, params), 300);
        }

        public void setZoom(int value) {
            operationDone.close();
            // The zoom value travels in arg1, not in obj.
            handler.obtainMessage(SET_ZOOM, value, 0).sendToTarget();
            operationDone.block();
        }

        public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {
            operationDone.close();
            handler.obtainMessage(SET_ZOOM_CHANGE_LISTENER, listener).sendToTarget();
            operationDone.block();
        }

        public void setErrorCallback(Camera.ErrorCallback cb) {
            operationDone.close();
            handler.obtainMessage(SET_ERROR_CALLBACK, cb).sendToTarget();
            operationDone.block();
        }

        public void setVideoSize(Size size) {
            operationDone.close();
            handler.obtainMessage(SET_VIDEO_SIZE, size).sendToTarget();
            operationDone.block();
        }

        /**
         * The float is boxed as a Float, matching the handler's cast.
         */
        public void setExposureCompensation(float value) {
            operationDone.close();
            handler.obtainMessage(SET_EXPOSURE_COMPENSATION, value).sendToTarget();
            operationDone.block();
        }

        public void setFocusArea(Rect rect) {
            operationDone.close();
            handler.obtainMessage(SET_FOCUS_AREA, rect).sendToTarget();
            operationDone.block();
        }
    }

    /**
     * Starts the handler thread once, when the eagerly created singleton is initialized.
     */
    private CameraManager2() {
        final HandlerThread handlerThread = new HandlerThread("Camera Manager Thread");
        handlerThread.start();
        handler = new CameraHandler(handlerThread.getLooper());
    }

    public static CameraManager2 getInstance() {
        return instance;
    }

    // Open camera in the current thread.
    CameraProxy openCamera(int cameraId) {
        // Runs on the calling thread rather than the handler thread, and overwrites device and
        // proxy without releasing an earlier device; returns null when CameraFactory gives no
        // device.
        device = CameraFactory.createCamera(cameraId);
        if (device != null) {
            proxy = new CameraProxy();
            return proxy;
        }
        return null;
    }
}
