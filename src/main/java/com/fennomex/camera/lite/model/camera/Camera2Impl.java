/*
 * Wraps a camera2 device behind the CameraDevice2 interface, whose methods use the legacy Camera
 * callback and parameter types. Construction reads the camera's characteristics, rejects
 * LEGACY-level cameras and those lacking a preview size at least as long as the screen, then
 * starts a background HandlerThread and opens the device asynchronously. createCaptureSession
 * builds a preview Surface from the supplied SurfaceTexture plus a JPEG ImageReader, and blocks
 * until SessionStateCallback reports the session configured or failed. Focus, flash and zoom
 * setters all mutate one shared previewRequestBuilder, and applyCommonSettings copies the zoom
 * crop and flash choice into each request built here. lockFocus, runPrecapture and
 * captureStillPicture each set nextCaptureMode before submitting to captureCallback on
 * backgroundHandler, and prepareCapture chooses between the last two.
 */
package com.fennomex.camera.lite.model.camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CameraProfile;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Rational;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Before a session can be built, setPreviewTexture, setPreviewSize and setJpegThumbnailSize must
 * have supplied surfaceTexture, pictureSize and previewSize, since createCaptureSession reads all
 * three. Fields and methods left package-private are reachable from the callback objects
 * constructed with this instance, which live in the same package.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Impl implements CameraDevice2 {

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    // Sets up member variables related to camera.
    private final Object sessionLock = new Object();
    /**
     * Null whenever no configured session exists: cleared by release, stopPreview,
     * createCaptureSession before rebuilding or on CameraAccessException, and by
     * SessionStateCallback on a failed configure or request error. Most methods test it before
     * submitting anything.
     */
    CameraCaptureSession captureSession;
    /**
     * True when CONTROL_MAX_REGIONS_AE is above zero; setAutoFocusCallback adds an AE metering
     * region only in that case.
     */
    private boolean aeRegionsSupported;
    /**
     * Sensor active array in pixels; setExposureCompensation centres its zoom crop on this
     * rectangle.
     */
    private Rect activeArraySize;
    /**
     * Focus point in preview pixels. getFocusRect reads only its width() and height(), using them
     * as the x and y offsets; setJpegThumbnailSize resets it and setFocusArea replaces it.
     */
    private Rect meteringArea;
    /**
     * Size of the JPEG ImageReader, filled by setPreviewSize and read at the next
     * createCaptureSession.
     */
    private Size pictureSize;
    /**
     * Supplied by setPreviewTexture; createCaptureSession sizes its buffers to previewSize and
     * wraps it in previewSurface, releasing the previous Surface first.
     */
    private SurfaceTexture surfaceTexture;
    private Surface previewSurface;
    private Camera.Parameters cameraParameters = null;
    /**
     * Wall-clock milliseconds of the latest lockFocus or runPrecapture submission, or -1 before
     * the first one.
     */
    long lastCaptureTime = -1;
    /**
     * Last auto-exposure state consulted by prepareCapture, which treats null the same as
     * CONVERGED.
     */
    Integer aeState = null;
    /**
     * Camera2 id kept as an int and passed to CameraManager as its decimal string; id 1 also flips
     * the vertical focus mapping in getFocusRect.
     */
    private int cameraId = 0;
    /**
     * Cleared by openCamera, release and onConfigureFailed. setDisplayOrientation,
     * setExposureCompensation, setAutoFocusCallback and cancelAutoFocus send no requests while it
     * is false.
     */
    boolean opened = false;
    /**
     * Degrees written into JPEG_ORIENTATION of each still capture; set by setZoom.
     */
    private int jpegOrientation = 0;
    /**
     * Becomes true at the first setExposureCompensation call and is never cleared here; from then
     * on applyCommonSettings writes cropRegion into every request it touches.
     */
    private boolean cropRegionSet = false;
    /**
     * Step value written just before a request goes out: 1 by setExposureCompensation, 5 by
     * setAutoFocusCallback, 7 by setDisplayOrientation.
     */
    int captureState = 0;
    /**
     * Set just before each single capture: 2 by lockFocus, 3 by runPrecapture, 0 by
     * captureStillPicture.
     */
    int nextCaptureMode = 0;
    boolean pendingFlag = false;
    /**
     * Starts at -1, outside the range of the autofocus state constants.
     */
    int lastAfState = -1;
    /**
     * Cleared by setAutoFocusCallback at the start of each focus request.
     */
    boolean focusLocked = false;

    /**
     * From FLASH_INFO_AVAILABLE, with null read as false, and refreshed by getMetadata. When
     * false, applyCommonSettings leaves the AE and flash keys untouched and setDisplayOrientation
     * only records the choice.
     */
    private boolean flashAvailable;

    // An ImageReader that handles still image capture.
    private ImageReader imageReader;

    private CameraManager cameraManager;
    /**
     * Owns the looper behind backgroundHandler; created by the constructor and ended by release or
     * by a failed open.
     */
    private HandlerThread backgroundThread;
    /**
     * Receives the device's opened, disconnected and error events from openCamera, delivered on
     * backgroundHandler.
     */
    private final CameraDevice.StateCallback deviceStateCallback = new DeviceStateCallback(this);
    /**
     * Registered on each new ImageReader in createCaptureSession and invoked on backgroundHandler
     * when a JPEG is ready.
     */
    ImageReader.OnImageAvailableListener imageListener = new ImageAvailableListener(this);
    /**
     * One instance serves every session this object creates, which is why createCaptureSession
     * resets its captureReady flag before each request.
     */
    private SessionStateCallback sessionCallback = new SessionStateCallback();

    /**
     * Result callback passed with every single and repeating request submitted here.
     */
    CameraCaptureSession.CaptureCallback captureCallback = new CaptureSessionCallback(this);
    /**
     * A reference to the opened {@link CameraDevice}.
     */
    CameraDevice cameraDevice;
    /**
     * The {@link Size} of the preview.
     */
    private Size previewSize;

    /**
     * A {@link Handler} for running tasks in the background.
     */
    Handler backgroundHandler;

    /**
     * {@link CaptureRequest.Builder} for the camera preview.
     */
    CaptureRequest.Builder previewRequestBuilder;

    // 当前默认的闪光灯模式
    private int aeMode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
    /**
     * Paired with aeMode; both are chosen by setDisplayOrientation and applied by
     * applyCommonSettings when a flash unit exists.
     */
    private int flashMode = CaptureRequest.FLASH_MODE_OFF;

    /**
     * 闪光灯模式设置.
     */
    int flashModeSetting = -2;
    /**
     * Last value passed to setExposureCompensation; 1.0 covers the full active array, and
     * getMetadata reports it truncated to an int.
     */
    private float zoomRatio = 1.0f;
    /**
     * SCALER_AVAILABLE_MAX_DIGITAL_ZOOM from the characteristics, returned by
     * getExposureCompensationValue.
     */
    private float maxZoom;

    /**
     * Centred crop for the current zoom, written into requests only once cropRegionSet is true.
     */
    private Rect cropRegion;
    /**
     * Same active array rectangle as activeArraySize; getFocusRect falls back to it when the
     * preview builder carries no crop.
     */
    private Rect sensorArraySize;
    /**
     * Source of the supported JPEG and SurfaceTexture output sizes.
     */
    private StreamConfigurationMap streamConfigMap;
    /**
     * When true, setPreviewSize and setJpegThumbnailSize swap width and height; setZoom sets it to
     * false.
     */
    private boolean swapDimensions = false;

    static {
        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }

    /**
     * 当前的Camera2Impl持有callback
     */
    Camera.AutoFocusCallback autoFocusCallback = null;
    /**
     * Stored by setAutoFocusMoveCallback, and only while a session is open.
     */
    Camera.AutoFocusMoveCallback autoFocusMoveCallback = null;
    /**
     * Set by setPreviewCallback; onConfigured invokes it once per configured session.
     */
    private Camera.PreviewCallback previewCallback = null;
    /**
     * Set by takePicture and cleared by setPreviewCallback.
     */
    Camera.PictureCallback pictureCallback = null;
    /**
     * JPEG quality on the 0-100 scale from CameraProfile's high-quality setting, or 85 when that
     * lookup throws.
     */
    private int jpegQuality = 85;

    /**
     * Order matters: characteristics are checked first, so an unsupported camera throws
     * ExNoSupport before any thread is started, and the background thread must exist before
     * openCamera because the open callback is delivered on its handler. A failed open stops that
     * thread again and surfaces as IllegalStateException.
     */
    public Camera2Impl(int id) throws CameraDevice2.ExNoSupport {
        cameraId = id;
        cameraManager = (CameraManager) MainApplication.getAppContext().getSystemService(Context
                .CAMERA_SERVICE);
        initCharacteristics();
        startBackgroundThread();
        openCamera();
    }

    /**
     * Reads capabilities once and throws ExNoSupport when the camera cannot be queried, when a
     * lookup raises AssertionError, or when isHardwareLevelSupported rejects the camera.
     */
    private void initCharacteristics() throws CameraDevice2.ExNoSupport {
        try {
            jpegQuality = CameraProfile.getJpegEncodingQualityParameter(CameraProfile.QUALITY_HIGH);
        } catch (RuntimeException e) {
            jpegQuality = 85;
        }
        // init size map
        try {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(String
                    .valueOf(cameraId));
            streamConfigMap = characteristics.get(CameraCharacteristics
                    .SCALER_STREAM_CONFIGURATION_MAP);
            Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            flashAvailable = available == null ? false : available;

            maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            activeArraySize = characteristics.get(CameraCharacteristics
                    .SENSOR_INFO_ACTIVE_ARRAY_SIZE);

            // init Hardware Level
            int level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            sensorArraySize = characteristics.get(CameraCharacteristics
                    .SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            aeRegionsSupported = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) > 0;
            // The hardware check reads streamConfigMap, so it has to run after the map has been
            // fetched above.
            if (!isHardwareLevelSupported(level)) {
                throw new CameraDevice2.ExNoSupport();
            }

        } catch (CameraAccessException e) {
            throw new CameraDevice2.ExNoSupport();
        } catch (AssertionError e) {
            throw new CameraDevice2.ExNoSupport();
        }

    }

    /**
     * Rejects LEGACY outright, then accepts only if some SurfaceTexture output size has a longer
     * side at least as long as the screen's longer side. Example: a 1080x2340 screen needs 2340;
     * sizes 1920x1080 then 4032x3024 give 1920 (no) then 4032 (yes), so the loop stops and returns
     * true. An empty size list returns false.
     */
    private boolean isHardwareLevelSupported(int level) {
        if (level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
            return false;
        }
        Point point = DeviceUtils.getRealScreenSize();
        int size = point.x > point.y ? point.x : point.y;

        Size[] sizes = streamConfigMap.getOutputSizes(SurfaceTexture.class);
        boolean supportingSize = false;
        for (Size s : sizes) {
            int width = s.getHeight() > s.getWidth() ? s.getHeight() : s.getWidth();
            // Reassigned on each pass, so the result is true at the first match, or the last
            // size's false when none fits.
            supportingSize = size <= width;

            if (supportingSize) {
                break;
            }
        }
        return supportingSize;
    }

    /**
     * Starts a background thread and its {@link Handler}.
     */
    private void startBackgroundThread() {
        // The handler created here is passed to every open, session, capture and ImageReader call
        // in this class, so all their callbacks run on this one thread.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());

    }

    /**
     * Stops the background thread and its {@link Handler}.
     */
    private void stopBackgroundThread() {
        // quitSafely lets already queued messages run before the looper exits, and join waits for
        // that; the fields are cleared only after a completed join, so an interrupted join leaves
        // them set.
        if (backgroundThread == null)
            return;
        backgroundThread.quitSafely();
        try {
            backgroundThread.join();
            backgroundThread = null;
            backgroundHandler = null;
        } catch (InterruptedException e) {

        }
    }


    final void prepareCapture() {
        if (captureSession == null) {
            return;
        }
        // flash off (1) or torch (3) capture directly; auto (0) only once exposure has converged
        boolean flashOffOrTorch = (flashModeSetting == 1 || flashModeSetting == 3);
        boolean aeConverged = aeState == null || aeState ==
                CaptureResult
                        .CONTROL_AE_STATE_CONVERGED;
        // Flash setting 2 always precaptures. Example: the initial flashModeSetting of -2 matches
        // neither test, so runPrecapture runs; setting 0 with aeState SEARCHING also precaptures,
        // while setting 0 with aeState null captures at once.
        if (flashOffOrTorch || (flashModeSetting == 0 && aeConverged)) {
            // just go straight to capturing
            captureStillPicture();
        } else {
            // need to precapture - which will open the flash if necessary, and needed for
            // flash auto
            runPrecapture();
        }
    }

    @Override
    public Camera.Parameters getParameters() {
        return cameraParameters;
    }

    @Override
    public void release() {
        // opened is cleared first so setters that test it return early; session, device and reader
        // are closed before the background thread is joined, after which backgroundHandler is
        // null.
        opened = false;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        stopBackgroundThread();
    }

    // Locks the focus as the first step for a still image capture.
    final void lockFocus() {
        // The request targets only the preview surface, so it yields no JPEG; it starts an AUTO
        // focus scan on the region from getFocusRect. applyCommonSettings gets false, so even
        // flash setting 2 adds no single flash here.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureRequestBuilder = cameraDevice.createCaptureRequest(
                    CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureRequestBuilder.addTarget(previewSurface);
            // This is how to tell the camera to lock focus.
            captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest
                    .CONTROL_MODE_AUTO);
            captureRequestBuilder.set(
                    CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE
            );
            captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest
                    .CONTROL_AF_MODE_AUTO);
            captureRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_REGIONS,
                    new MeteringRectangle[]{new MeteringRectangle(getFocusRect(), MeteringRectangle
                            .METERING_WEIGHT_MAX)}
            );
            captureRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START
            );
            applyCommonSettings(captureRequestBuilder, false);

            lastCaptureTime = System.currentTimeMillis();
            nextCaptureMode = 2;
            captureSession.capture(captureRequestBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (Exception e) {

        }
    }

    // Triggers the auto-exposure precapture sequence, firing the flash when set to on.
    private void runPrecapture() {
        // Also targets only the preview surface. Passing true to applyCommonSettings makes flash
        // setting 2 request ON_ALWAYS_FLASH with FLASH_MODE_SINGLE for this precapture; other
        // settings use the stored aeMode and flashMode.
        if (cameraDevice == null) {
            return;
        }
        try {
            CaptureRequest.Builder precaptureBuilder = cameraDevice.createCaptureRequest(
                    CameraDevice.TEMPLATE_STILL_CAPTURE);
            precaptureBuilder.addTarget(previewSurface);
            precaptureBuilder.set(
                    CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE
            );
            precaptureBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            );
            precaptureBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_IDLE
            );
            applyCommonSettings(precaptureBuilder, true);

            lastCaptureTime = System.currentTimeMillis();
            precaptureBuilder.set(
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START
            );
            nextCaptureMode = 3;
            captureSession.capture(precaptureBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (Exception e) {

        }
    }


    /**
     * Maps the preview-pixel point held in meteringArea to sensor coordinates inside the current
     * crop, treating the preview as scaled to fit the crop and centred along the other axis. It
     * needs previewRequestBuilder, previewSize and meteringArea to be set.
     */
    private Rect getFocusRect() {
        Rect focusRect = new Rect();
        Rect cropRegion = previewRequestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        cropRegion = cropRegion == null ? sensorArraySize : cropRegion;
        int cropWidth = cropRegion.width();
        int cropHeight = cropRegion.height();
        float scaleFactor;
        int offsetX = 0;
        int offsetY = 0;

        // Cross-multiplied aspect test, true when the crop is wider than the preview, so height
        // sets the scale and the horizontal margin goes to offsetX. Example: crop 4000x3000 and
        // preview 1920x1080 give 4,320,000 versus 5,760,000, so the else branch scales by
        // 4000/1920 ≈ 2.083 and offsetY = (3000 - 2250) / 2 = 375.
        if (previewSize.getHeight() * cropWidth > previewSize.getWidth() * cropHeight) {
            scaleFactor = (float) (1.0 * cropHeight / previewSize.getHeight());
            offsetX = (int) (cropWidth - previewSize.getWidth() * scaleFactor) / 2;
        } else {
            scaleFactor = (float) (1.0 * cropWidth / previewSize.getWidth());
            offsetY = (int) (cropHeight - previewSize.getHeight() * scaleFactor) / 2;
        }
        float left = meteringArea.width() * scaleFactor + offsetX + cropRegion.left;
        float top = meteringArea.height() * scaleFactor + offsetY + cropRegion.top;

        // For camera id 1 the y coordinate is measured up from the bottom of the crop instead of
        // down from its top.
        if (cameraId == 1) {
            top = cropHeight - meteringArea.height() * scaleFactor - offsetY + cropRegion.top;
        }
        // The focus box spans 5% of the crop size either side of the point, clamped to the crop's
        // bounds. Example: a 4000x3000 crop around (1125, 2375) gives left 925, right
        // 1325, top 2225, bottom 2525.
        focusRect.left = DeviceUtils.clamp((int) (left - cropRegion.width() * 0.05),
                cropRegion.left, cropRegion.right);
        focusRect.right = DeviceUtils.clamp((int) (left + cropRegion.width() * 0.05),
                cropRegion.left, cropRegion.right);
        focusRect.top = DeviceUtils.clamp((int) (top - cropRegion.height() * 0.05),
                cropRegion.top, cropRegion.bottom);
        focusRect.bottom = DeviceUtils.clamp((int) (top + cropRegion.height() * 0.05),
                cropRegion.top, cropRegion.bottom);
        return focusRect;
    }

    /**
     * Tears down the previous session, ImageReader and preview Surface, builds new ones, then
     * waits on sessionLock until sessionCallback sets captureReady from onConfigured or
     * onConfigureFailed. Those callbacks arrive on backgroundHandler, so calling this on that
     * handler's thread would wait forever. A fresh previewRequestBuilder replaces the old one,
     * dropping earlier focus and flash keys; onConfigured reapplies crop and flash through
     * applyCommonSettings.
     */
    private void createCaptureSession() {
        try {
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            if (imageReader != null) {
                imageReader.close();
            }
            if (previewSurface != null) {
                previewSurface.release();
            }
            // At most three JPEG images can be acquired from the reader at once; its width and
            // height come from pictureSize.
            imageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(),
                    ImageFormat.JPEG, /*maxImages*/ 3);
            imageReader.setOnImageAvailableListener(imageListener, backgroundHandler);
            // We set up a CaptureRequest.Builder with the output Surface.
            surfaceTexture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewSurface = new Surface(surfaceTexture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice
                    .TEMPLATE_PREVIEW);
            previewRequestBuilder.set(
                    CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_PREVIEW
            );
            previewRequestBuilder.addTarget(previewSurface);
            // Reset before the request so a signal left over from an earlier session cannot end
            // the wait below.
            sessionCallback.captureReady = false;
            cameraDevice.createCaptureSession(
                    Arrays.asList(previewSurface, imageReader.getSurface()),
                    sessionCallback, backgroundHandler
            );
            synchronized (sessionLock) {
                // The loop re-checks the flag after every wakeup; an interrupt is printed and the
                // wait continues.
                while (!sessionCallback.captureReady) {
                    try {
                        sessionLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CameraAccessException e) {
            captureSession = null;
        } catch (Exception e) {

        }
    }

    /**
     * Names for flashModeSetting 0-3; any other value, including the initial -2, gives an empty
     * string.
     */
    private String getFlashModeName() {
        String name = "";
        switch (flashModeSetting) {
            case 0:
                name = "auto";
                break;
            case 1:
                name = "off";
                break;
            case 2:
                name = "on";
                break;
            case 3:
                name = "torch";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Asynchronous: the outcome arrives later through deviceStateCallback on backgroundHandler. On
     * CameraAccessException the thread started by the constructor is stopped before the error is
     * rethrown unchecked.
     */
    private void openCamera() {
        opened = false;
        try {
            cameraManager.openCamera(String.valueOf(cameraId), deviceStateCallback,
                    backgroundHandler);
        } catch (CameraAccessException e1) {
            stopBackgroundThread();
            throw new IllegalStateException(e1);
        }
    }

    @Override
    public void startPreview() {
        try {
            if (!opened || captureSession == null) {
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the session and ImageReader but keeps the device open and the preview Surface alive;
     * the next createCaptureSession releases that Surface.
     */
    @Override
    public void stopPreview() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }

        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * Stores the size used for the JPEG ImageReader, taking effect at the next
     * createCaptureSession; a null size keeps the previous value.
     */
    @Override
    public void setPreviewSize(com.fennomex.camera.lite.model.Size size) {
        if (size != null) {
            if (swapDimensions) {
                pictureSize = new Size(size.getHeight(), size.getWidth());
            } else {
                pictureSize = new Size(size.getWidth(), size.getHeight());
            }
        }
    }

    /**
     * Setting a preview callback also drops any pending picture callback.
     */
    @Override
    public void setPreviewCallback(Camera.PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        pictureCallback = null;
    }

    @Override
    public void addCallbackBuffer(byte[] previewBuffer) {

    }

    @Override
    public void setOneShotPreviewCallback(Camera.PreviewCallback previewCallback) {
    }

    /**
     * Gathers static characteristics and current preview-request values into a Bundle whose key
     * suffix gives the type: _l int, _b boolean, _d float, _s string. Keys read from
     * previewRequestBuilder appear only once a session has been built, and absent values leave
     * their key out. Example: zoomRatio 2.5 is stored as zoom_l 2.
     */
    @Override
    public Bundle getMetadata() {
        Bundle data = new Bundle();
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraId));
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        // Refreshes flashAvailable, which also decides whether flash_mode_s is added further down.
        Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        flashAvailable = available == null ? false : available;
        Integer integer;
        Boolean b;
        Rational r;
        Float f;
        if ((integer = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) != null) {
            data.putInt("camera_level_l", integer.intValue());
        }

        if (previewRequestBuilder != null
                && (b = previewRequestBuilder.get(CaptureRequest.CONTROL_AE_LOCK)) != null) {
            data.putBoolean("auto_exposure_lock_b", b.booleanValue());
        }

        if (previewRequestBuilder != null
                && (b = previewRequestBuilder.get(CaptureRequest.CONTROL_AWB_LOCK)) != null) {
            data.putBoolean("auto_white_balance_lock_b", b.booleanValue());
        }

        if ((r = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)) != null) {
            data.putFloat("exposure_compensation_step_d", r.floatValue());
        }

        if (previewRequestBuilder != null && (integer = previewRequestBuilder.get(CaptureRequest
                .CONTROL_AE_EXPOSURE_COMPENSATION)) != null) {
            data.putInt("exposure_compensation_index_l", integer);
        }

        if ((f = characteristics.get(CameraCharacteristics.LENS_INFO_HYPERFOCAL_DISTANCE)) !=
                null) {
            data.putFloat("focus_distance_far_index_d", f);
        }

        if ((f = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE)) !=
                null) {
            data.putFloat("focus_distance_near_index_d", f);
        }
        if (previewRequestBuilder != null) {
            if ((f = previewRequestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE)) !=
                    null) {
                data.putFloat("focus_distance_optimal_index_d", f);
            }
        }
        if (previewRequestBuilder != null) {
            if ((integer = previewRequestBuilder.get(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE)) != null) {
                data.putString("antibanding_s", getAntibandingName(integer));
            }
        }
        if (flashAvailable) {
            data.putString("flash_mode_s", getFlashModeName());
        }
        if (previewRequestBuilder != null) {
            data.putString("focus_mode_s", getFocusModeName(previewRequestBuilder.get
                    (CaptureRequest.CONTROL_AF_MODE)));
            data.putString("scene_mode_s", getSceneModeName(previewRequestBuilder.get
                    (CaptureRequest.CONTROL_SCENE_MODE)));
            data.putString("white_balance_s", getWhiteBalanceName(previewRequestBuilder.get
                    (CaptureRequest.CONTROL_AWB_MODE)));
            data.putInt("zoom_l", (int) zoomRatio);
        }
        if (previewRequestBuilder != null && (f = previewRequestBuilder.get(CaptureRequest
                .LENS_FOCAL_LENGTH)) != null) {
            data.putFloat("focal_length_d", f);
        }
        return data;
    }

    /**
     * Returns -2 until setDisplayOrientation has been called.
     */
    @Override
    public int getFlashModeValue() {
        return flashModeSetting;
    }

    /**
     * Rebuilds the whole capture session, which puts the preview back to CONTINUOUS_PICTURE focus
     * with an idle trigger in onConfigured; the caller blocks until configuration finishes.
     */
    @Override
    public void cancelAutoFocus() {
        if (opened) {
            createCaptureSession();
        }
    }

    /**
     * Targets only the ImageReader surface, so the JPEG reaches imageListener. Both triggers are
     * IDLE so this capture starts no new focus scan or precapture, and applyCommonSettings(false)
     * applies the stored aeMode and flashMode, for example ON_ALWAYS_FLASH for setting 2.
     * jpegQuality fits the byte cast because it stays within 0-100.
     */
    public void captureStillPicture() {
        try {
            if (cameraDevice == null || captureSession == null) {
                return;
            }
            // This is the CaptureRequest.Builder that we use to take a picture.
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice
                    .TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(
                    CaptureRequest.CONTROL_CAPTURE_INTENT,
                    CaptureRequest.CONTROL_CAPTURE_INTENT_STILL_CAPTURE
            );

            // Use the same AE and AF modes as the preview.
            captureBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            );
            applyCommonSettings(captureBuilder, false);

            captureBuilder.set(
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE
            );
            captureBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_IDLE
            );
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation);

            captureBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) jpegQuality);

            // After this, the camera will go back to the normal state of preview.
            nextCaptureMode = 0;
            if (captureSession != null) {
                captureSession.capture(captureBuilder.build(), captureCallback, backgroundHandler);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The argument is stored as the JPEG orientation in degrees for later still captures, and
     * swapDimensions is cleared; no request is sent.
     */
    @Override
    public void setZoom(int degrees) {
        swapDimensions = false;
        jpegOrientation = degrees;

    }

    /**
     * Does nothing, not even storing the callback, unless the camera is open with a session.
     * Otherwise it switches the shared preview builder to AUTO focus with AF (and, when supported,
     * AE) regions at the metering point, sends one request with both start triggers, then restarts
     * the repeating preview with idle triggers. AUTO focus and the regions stay in the builder
     * until another setter or a new session sets continuous focus.
     */
    @Override
    public void setAutoFocusCallback(Object funcAFCallBack) {
        if (opened && captureSession != null) {
            autoFocusCallback = (Camera.AutoFocusCallback) funcAFCallBack;
            try {
                captureState = 5;
                focusLocked = false;
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_MODE,
                        CaptureRequest.CONTROL_MODE_AUTO
                );
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_AUTO
                );
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_REGIONS,
                        new MeteringRectangle[]{new MeteringRectangle(getFocusRect(),
                                MeteringRectangle.METERING_WEIGHT_MAX)}
                );
                if (aeRegionsSupported) {
                    previewRequestBuilder.set(
                            CaptureRequest.CONTROL_AE_REGIONS,
                            new MeteringRectangle[]{new MeteringRectangle(getFocusRect(),
                                    MeteringRectangle.METERING_WEIGHT_MAX)}
                    );
                }
                applyCommonSettings(previewRequestBuilder, false);
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CameraMetadata.CONTROL_AF_TRIGGER_START
                );
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START
                );
                // Submits the triggers as a single capture. captureState 5 is set
                // beforehand so it is already in place when results arrive on the background
                // thread.
                captureSession.capture(
                        previewRequestBuilder.build(), captureCallback, backgroundHandler
                );
                // The builder is reused for later preview requests, so the one-shot starts are
                // cleared after submission so that the repeating request does not restart the
                // focus scan.
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_IDLE
                );
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                        CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE
                );
                captureSession.setRepeatingRequest(
                        previewRequestBuilder.build(), captureCallback, backgroundHandler
                );
            } catch (CameraAccessException | IllegalStateException e) {

            }
        }
    }

    /**
     * Stored only while the camera is open with a session; earlier calls are ignored.
     */
    @Override
    public void setAutoFocusMoveCallback(Object cb) {
        if (opened && captureSession != null) {
            autoFocusMoveCallback = (Camera.AutoFocusMoveCallback) cb;
        }
    }

    /**
     * Returns maxZoom, the largest digital zoom read from the characteristics.
     */
    @Override
    public float getExposureCompensationValue() {
        return maxZoom;
    }

    /**
     * Converts the JPEG output sizes to the app's Size type in the map's order; returns null when
     * no stream configuration map was read.
     */
    @Override
    public List<com.fennomex.camera.lite.model.Size> getSupportedPictureSizes2() {
        if (streamConfigMap != null) {
            Size[] sizes = streamConfigMap.getOutputSizes(ImageFormat.JPEG);
            List<com.fennomex.camera.lite.model.Size> sizeList2 = new ArrayList<>();
            for (Size size : sizes) {
                com.fennomex.camera.lite.model.Size size2 =
                        new com.fennomex.camera.lite.model.Size(size.getWidth(), size.getHeight());
                sizeList2.add(size2);
            }
            return sizeList2;
        }
        return null;
    }

    /**
     * Same conversion for the SurfaceTexture output sizes, the list isHardwareLevelSupported
     * compares with the screen.
     */
    @Override
    public List<com.fennomex.camera.lite.model.Size> getSupportedPreviewSizes2() {
        if (streamConfigMap != null) {
            Size[] sizes = streamConfigMap.getOutputSizes(SurfaceTexture.class);
            List<com.fennomex.camera.lite.model.Size> sizeList2 = new ArrayList<>();
            for (Size size : sizes) {
                com.fennomex.camera.lite.model.Size size2 =
                        new com.fennomex.camera.lite.model.Size(size.getWidth(), size.getHeight());
                sizeList2.add(size2);
            }
            return sizeList2;
        }
        return null;
    }

    @Override
    public void setZoomChangeListener(Camera.OnZoomChangeListener listener) {

    }

    @Override
    public boolean isSmoothZoomSupported() {
        return true;
    }

    /**
     * The argument is the flash setting: 0 auto, 1 off, 2 on, 3 torch. It is recorded even with no
     * flash or no session, and values outside 0-3 keep the previous aeMode and flashMode.
     */
    @Override
    public void setDisplayOrientation(int degrees) {
        flashModeSetting = degrees;
        switch (degrees) {
            // Auto
            case 0:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH;
                flashMode = CaptureRequest.FLASH_MODE_OFF;
                break;
            // ON
            case 2:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH;
                flashMode = CaptureRequest.FLASH_MODE_OFF;
                break;
            // OFF
            case 1:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
                flashMode = CaptureRequest.FLASH_MODE_OFF;
                break;
            // Torch
            case 3:
                aeMode = CaptureRequest.CONTROL_AE_MODE_ON;
                flashMode = CaptureRequest.FLASH_MODE_TORCH;
                break;
        }
        if (!flashAvailable || !opened || captureSession == null) {
            return;
        }
        // The repeating preview is set to AE ON with flash OFF whichever setting was chosen; the
        // stored aeMode and flashMode reach requests only through applyCommonSettings. After
        // submitting, the calling thread sleeps 200 ms.
        try {
            previewRequestBuilder.set(
                    CaptureRequest.CONTROL_MODE,
                    CaptureRequest.CONTROL_MODE_AUTO
            );
            previewRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            );
            if (flashAvailable) {
                previewRequestBuilder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON
                );
                previewRequestBuilder.set(
                        CaptureRequest.FLASH_MODE,
                        CaptureRequest.FLASH_MODE_OFF
                );
            }
            captureState = 7;
            captureSession.setRepeatingRequest(
                    previewRequestBuilder.build(),
                    captureCallback,
                    backgroundHandler
            );
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } catch (CameraAccessException | IllegalStateException e) {

        }
    }

    @Override
    public void startFaceDetection() {

    }

    @Override
    public void stopFaceDetection() {

    }

    @Override
    public void setFaceDetectionListener(Object listener) {

    }

    @Override
    public void setPictureSize(com.fennomex.camera.lite.model.Size size) {
    }

    @Override
    public void setRecordingHint(boolean hint) {

    }

    @Override
    public void setPreviewFormat(int imageFormat) {

    }

    /**
     * Only the JPEG callback is kept; shutter and raw callbacks are ignored. The work runs as a
     * PreviewRestartTask posted to backgroundHandler, so this returns at once.
     */
    @Override
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback,
                            Camera.PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;

        backgroundHandler.post(new PreviewRestartTask(this));
    }

    @Override
    public void reconnect() {

    }

    /**
     * The value is the zoom ratio: the crop is centred on the active array with half-sizes equal
     * to the array size divided by twice the ratio. Example: a 4000x3000 array at ratio 2 gives
     * half-sizes 1000 and 750, so the crop is (1000, 750)-(3000, 2250), 2000x1500. zoomRatio and
     * cropRegionSet change even when not open, but cropRegion is recomputed only past that check.
     */
    @Override
    public void setExposureCompensation(float value) {
        zoomRatio = value;
        cropRegionSet = true;
        if (!opened || captureSession == null) {
            return;
        }
        try {
            int cropW = (int) (activeArraySize.width() / (zoomRatio * 2D));
            int cropH = (int) (activeArraySize.height() / (zoomRatio * 2D));
            cropRegion = new Rect(
                    activeArraySize.width() / 2 - cropW,
                    activeArraySize.height() / 2 - cropH,
                    activeArraySize.width() / 2 + cropW,
                    activeArraySize.height() / 2 + cropH
            );

            previewRequestBuilder.set(
                    CaptureRequest.SCALER_CROP_REGION,
                    cropRegion
            );
            // The preview also returns to continuous-picture focus with an idle trigger before its
            // repeating request is replaced.
            captureState = 1;
            previewRequestBuilder.set(
                    CaptureRequest.CONTROL_MODE,
                    CaptureRequest.CONTROL_MODE_AUTO
            );
            previewRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
            );
            previewRequestBuilder.set(
                    CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_IDLE
            );
            captureSession.setRepeatingRequest(previewRequestBuilder.build(),
                    captureCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {

        }
    }

    /**
     * Shared by every request built here so zoom and flash match across preview, focus, precapture
     * and still capture. set_ae is true only from runPrecapture, where flash setting 2 fires a
     * single flash; elsewhere the stored aeMode and flashMode apply. Without a flash unit both
     * keys keep their template values.
     */
    final void applyCommonSettings(CaptureRequest.Builder builder, boolean set_ae) {
        if (cropRegionSet) {
            builder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
        }
        if (flashAvailable) {
            // flash on: fire a single flash while the exposure is set up
            if (flashModeSetting == 2 && set_ae) {
                builder.set(
                        CaptureRequest.CONTROL_AE_MODE,
                        CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
                );
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_SINGLE);
            } else {
                builder.set(CaptureRequest.CONTROL_AE_MODE, aeMode);
                builder.set(CaptureRequest.FLASH_MODE, flashMode);
            }
        }
    }

    /**
     * Stores the preview stream size used for the texture buffer and focus mapping, and resets the
     * metering point. Example: 1920x1080 gives meteringArea (0, 0, 540, 960), whose width 540 and
     * height 960 getFocusRect takes as the point.
     */
    @Override
    public void setJpegThumbnailSize(com.fennomex.camera.lite.model.Size size) {
        if (size != null) {
            if (swapDimensions) {
                previewSize = new Size(size.getHeight(), size.getWidth());
            } else {
                previewSize = new Size(size.getWidth(), size.getHeight());
            }
            meteringArea = new Rect(
                    0,
                    0,
                    previewSize.getHeight() / 2,
                    previewSize.getWidth() / 2
            );
        }
    }

    @Override
    public void setVideoSize(com.fennomex.camera.lite.model.Size size) {

    }

    @Override
    public void setParameters(Camera.Parameters parameters) {

    }

    /**
     * Used at the next createCaptureSession; replacing it does not rebuild a running session.
     */
    @Override
    public void setPreviewTexture(SurfaceTexture texture) {
        surfaceTexture = texture;
    }

    @Override
    public void setPreviewDisplay(final SurfaceHolder holder) {

    }

    /**
     * Takes effect at the next focus request from setAutoFocusCallback or lockFocus; nothing is
     * sent now.
     */
    @Override
    public void setFocusArea(Rect area) {
        meteringArea = area;
    }

    /**
     * Returns the constant's name for the AWB mode, or an empty string for any value not listed.
     */
    private String getWhiteBalanceName(int balance) {
        String name = "";
        switch (balance) {
            case CaptureRequest.CONTROL_AWB_MODE_AUTO:
                name = "CONTROL_AWB_MODE_AUTO";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT:
                name = "CONTROL_AWB_MODE_CLOUDY_DAYLIGHT";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT:
                name = "CONTROL_AWB_MODE_DAYLIGHT";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT:
                name = "CONTROL_AWB_MODE_FLUORESCENT";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT:
                name = "CONTROL_AWB_MODE_INCANDESCENT";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_OFF:
                name = "CONTROL_AWB_MODE_OFF";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_SHADE:
                name = "CONTROL_AWB_MODE_SHADE";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_TWILIGHT:
                name = "CONTROL_AWB_MODE_TWILIGHT";
                break;
            case CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT:
                name = "CONTROL_AWB_MODE_WARM_FLUORESCENT";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Short labels for the antibanding mode reported as antibanding_s; unknown values give an
     * empty string.
     */
    private String getAntibandingName(int antibanding) {
        String name = "";
        switch (antibanding) {
            case CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_50HZ:
                name = "50HZ";
                break;
            case CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_60HZ:
                name = "60HZ";
                break;
            case CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO:
                name = "AUTO";
                break;
            case CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_OFF:
                name = "OFF";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Labels for focus_mode_s; EDOF keeps its full constant name while the others are shortened,
     * and unknown modes give an empty string.
     */
    private String getFocusModeName(int mode) {
        String name = "";
        switch (mode) {
            case CaptureRequest.CONTROL_AF_MODE_AUTO:
                name = "AUTO";
                break;
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
                name = "CONTINUOUS_PICTURE";
                break;
            case CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
                name = "CONTINUOUS_VIDEO";
                break;
            case CaptureRequest.CONTROL_AF_MODE_EDOF:
                name = "CONTROL_AF_MODE_EDOF";
                break;
            case CaptureRequest.CONTROL_AF_MODE_MACRO:
                name = "MACRO";
                break;
            case CaptureRequest.CONTROL_AF_MODE_OFF:
                name = "OFF";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Full constant names for scene_mode_s; unlisted values give an empty string.
     */
    private String getSceneModeName(int mode) {
        String name = "";
        switch (mode) {
            case CaptureRequest.CONTROL_SCENE_MODE_ACTION:
                name = "CONTROL_SCENE_MODE_ACTION";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_BARCODE:
                name = "CONTROL_SCENE_MODE_BARCODE";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_BEACH:
                name = "CONTROL_SCENE_MODE_BEACH";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_CANDLELIGHT:
                name = "CONTROL_SCENE_MODE_CANDLELIGHT";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_DISABLED:
                name = "CONTROL_SCENE_MODE_DISABLED";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_FACE_PRIORITY:
                name = "CONTROL_SCENE_MODE_FACE_PRIORITY";
                break;
            // face priority in low light; the platform constant is not public
            case 19:
                name = "CONTROL_SCENE_MODE_FACE_PRIORITY_LOW_LIGHT";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_FIREWORKS:
                name = "CONTROL_SCENE_MODE_FIREWORKS";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_HDR:
                name = "CONTROL_SCENE_MODE_HDR";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO:
                name = "CONTROL_SCENE_MODE_HIGH_SPEED_VIDEO";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_LANDSCAPE:
                name = "CONTROL_SCENE_MODE_LANDSCAPE";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_NIGHT:
                name = "CONTROL_SCENE_MODE_NIGHT";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_NIGHT_PORTRAIT:
                name = "CONTROL_SCENE_MODE_NIGHT_PORTRAIT";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_PARTY:
                name = "CONTROL_SCENE_MODE_PARTY";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_PORTRAIT:
                name = "CONTROL_SCENE_MODE_PORTRAIT";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_SNOW:
                name = "CONTROL_SCENE_MODE_SNOW";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_SPORTS:
                name = "CONTROL_SCENE_MODE_SPORTS";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_STEADYPHOTO:
                name = "CONTROL_SCENE_MODE_STEADYPHOTO";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_SUNSET:
                name = "CONTROL_SCENE_MODE_SUNSET";
                break;
            case CaptureRequest.CONTROL_SCENE_MODE_THEATRE:
                name = "CONTROL_SCENE_MODE_THEATRE";
                break;
            default:
                break;
        }
        return name;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void setErrorCallback(Camera.ErrorCallback errorCallback) {

    }

    /**
     * Completes the createCaptureSession handshake: onConfigured and onConfigureFailed each set
     * captureReady and notify sessionLock, so the waiting caller wakes whether or not the session
     * worked.
     */
    class SessionStateCallback extends CameraCaptureSession.StateCallback {
        /**
         * Written and read under sessionLock, and reset to false by createCaptureSession before
         * each request.
         */
        private boolean captureReady = false;

        @Override
        public void onConfigured(CameraCaptureSession session) {
            // Locks on the class object, so configuration is serialized across all instances. If
            // the device has been released meanwhile, it only wakes the waiter and leaves
            // captureSession untouched.
            synchronized (Camera2Impl.class) {
                if (cameraDevice == null) {
                    synchronized (sessionLock) {
                        captureReady = true;
                        sessionLock.notifyAll();
                    }
                    return;
                }
                captureSession = session;

                try {
                    previewRequestBuilder.set(
                            CaptureRequest.CONTROL_MODE,
                            CaptureRequest.CONTROL_MODE_AUTO
                    );
                    previewRequestBuilder.set(
                            CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE
                    );
                    previewRequestBuilder.set(
                            CaptureRequest.CONTROL_AF_TRIGGER,
                            CaptureRequest.CONTROL_AF_TRIGGER_IDLE
                    );
                    // Reapplies the zoom crop and stored flash modes to the fresh builder before
                    // the repeating preview starts.
                    applyCommonSettings(previewRequestBuilder, false);

                    // Finally, we start displaying the camera preview.
                    if (captureSession != null) {
                        captureSession.setRepeatingRequest(
                                previewRequestBuilder.build(), captureCallback, backgroundHandler
                        );
                    }
                } catch (CameraAccessException e) {
                    // A failed repeating request leaves captureSession null, so later setters
                    // return early; the waiter is still woken below.
                    captureSession = null;
                } catch (IllegalStateException e) {
                    captureSession = null;
                }
                synchronized (sessionLock) {
                    captureReady = true;
                    sessionLock.notifyAll();
                }
                // The preview callback receives null data and a null camera once per configured
                // session.
                if (previewCallback != null) {
                    previewCallback.onPreviewFrame(null, null);
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            // Wakes the waiter first, then marks the camera not opened so flash, zoom and focus
            // calls send nothing.
            synchronized (sessionLock) {
                captureReady = true;
                sessionLock.notifyAll();
            }
            opened = false;
            captureSession = null;

        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {

        }
    }
}
