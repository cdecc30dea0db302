/*
 * Keeps one process-wide controller that opens one camera at a time through CameraManager2 proxies
 * and caches that camera's Camera.Parameters, its screen-matching picture size and its supported
 * crop types. openCamera must run before getFullScreenSize or getSupportedAspectRatios, because
 * both read the cached parameters. releaseCamera clears all three caches. A release can be
 * deferred: while releaseTime lies ahead, releaseCamera stops the preview and posts a delayed
 * message to the controller's own handler thread. A later openCamera cancels that message and sets
 * keepOpen again.
 */
package com.fennomex.camera.lite.model.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.model.camera.CameraHolder;
import com.fennomex.camera.lite.utils.DebugLogger;
import com.fennomex.camera.lite.utils.DeviceUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.pribetix.camera.view.menu.item.MenuStateHost;

/**
 * Wrapper for android camera
 *
 */

public class CameraController {
    private static ArrayList<CameraHolder.OpenReleaseState> openReleaseStates = new ArrayList<>();
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    // singleton
    private static CameraController instance;

    /**
     * When cameraInfos is non-null, the constructor takes camera facings from it instead of
     * querying Camera, and openCamera takes proxies from cameraProxies by index instead of opening
     * them through CameraManager2.
     */
    private static CameraManager2.CameraProxy[] cameraProxies = null;
    private static Camera.CameraInfo[] cameraInfos = null;

    private int cameraCount = 0;
    /**
     * -1 whenever no proxy is held; openCamera compares it with the requested id to choose between
     * reconnecting and reopening.
     */
    private int openedCameraId = -1;

    /**
     * Index of the first back-facing camera, or -1 if there is none; the constructor's error
     * fallback sets it to 0.
     */
    private int backCameraId = -1;

    /**
     * Index of the first front-facing camera, or -1 if there is none; the constructor's error
     * fallback sets it to 1.
     */
    private int frontCameraId = -1;

    private CameraManager2.CameraProxy cameraProxy;
    /**
     * True from a successful openCamera until a release begins; the delayed release message acts
     * only while it is false.
     */
    private boolean keepOpen;
    /**
     * Wall-clock millis before which releaseCamera defers instead of releasing; openCamera resets
     * it to 0, so a release right after opening goes through at once.
     */
    private long releaseTime;
    /**
     * Parameters read at open and reapplied on reconnect; null when no camera is open, which makes
     * getSupportedAspectRatios return an empty list.
     */
    private Camera.Parameters parameters;
    private Camera.CameraInfo[] cameraInfoArray = null;
    private Size fullScreenSize;
    /**
     * Static, unlike fullScreenSize; true only when a picture size beat the square starting guess,
     * and isExtremeRatio reports false without it, so the 16:9 fallback alone does not count as
     * extreme.
     */
    private static boolean fullScreenFound;
    private final Handler handler;
    private final List<CropType> aspectRatios;

    /**
     * The camera screen part that answers the menu entries' selection questions, if any.
     */
    private MenuStateHost menuStateHost;

    public MenuStateHost getMenuStateHost() {
        return menuStateHost;
    }

    public void setMenuStateHost(MenuStateHost host) {
        menuStateHost = host;
    }

    /**
     * Synchronized so that concurrent first calls build one controller, and with it one handler
     * thread.
     */
    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    /**
     * Starts the thread that runs deferred releases, then counts the cameras and records the first
     * back-facing and the first front-facing index; any RuntimeException while reading camera info
     * falls back to back = 0 and front = 1.
     */
    private CameraController() {
        final HandlerThread handlerThread = new HandlerThread("Camera Holder Thread");
        handlerThread.start();
        handler = new MyHandler(handlerThread.getLooper());

        aspectRatios = new ArrayList<>();

        try {
            if (cameraInfos != null) {
                cameraCount = cameraInfos.length;
                cameraInfoArray = cameraInfos;
            } else {
                cameraCount = Camera.getNumberOfCameras();
                cameraInfoArray = new Camera.CameraInfo[cameraCount];
                for (int i = 0; i < cameraCount; i++) {
                    cameraInfoArray[i] = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfoArray[i]);
                }
            }
            for (int i = 0; i < cameraCount; i++) {
                if (backCameraId == -1 && cameraInfoArray[i].facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backCameraId = i;
                } else if (frontCameraId == -1 && cameraInfoArray[i].facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraId = i;
                }
            }
        } catch (RuntimeException e) {
            backCameraId = 0;
            frontCameraId = 1;
        }
    }

    /**
     * Picks the supported picture size whose width/height ratio is closest to the screen's y/x
     * ratio, starting from a 1x1 guess that a size must beat. Example: a 1080x2340 screen gives
     * 2.167 and a starting delta of 1.167; 4000x3000 (1.333, delta 0.833) replaces the guess, and
     * 4000x1848 (2.165, delta 0.002) would replace that. With no winner, the result is 16x9. Needs
     * parameters from openCamera; the result is cached until release and is copied into CropType's
     * static screen size.
     */
    public Size getFullScreenSize() {
        if (fullScreenSize != null) {
            return fullScreenSize;
        }
        Size size = new Size(1, 1);
        float cameraRatio = 1f * size.getWidth() / size.getHeight();
        Point point = DeviceUtils.getRealScreenSize();
        float physicalRatio = 1f * point.y / point.x;
        boolean foundSize = false;
        float delta = Math.abs(cameraRatio - physicalRatio);
        List<Camera.Size> supportedSizes = parameters.getSupportedPictureSizes();

        for (Camera.Size iterSize : supportedSizes) {
            float r = 1f * iterSize.width / iterSize.height;
            DebugLogger.logMessage("CameraHolder", "getFullScreenCameraSupportedSize width = " + iterSize.width + "   height = " + iterSize.height);

            // The comparison is strict, so among sizes with an equal ratio the first one listed is
            // kept.
            if (delta > Math.abs(r - physicalRatio)) {
                delta = Math.abs(r - physicalRatio);
                size = new Size(iterSize.width, iterSize.height);
                foundSize = true;
            }
        }
        DebugLogger.logMessage("CameraHolder", "getFullScreenCameraSupportedSize final width = " + size.getWidth() + "   height = " + size.getHeight());
        if (foundSize) {
            fullScreenFound = true;
            this.fullScreenSize = size;
        } else {
            this.fullScreenSize = new Size(16, 9);
        }

        CropType.sScreenWidth = this.fullScreenSize.getWidth();
        CropType.sScreenHeight = this.fullScreenSize.getHeight();
        return this.fullScreenSize;
    }

    /**
     * True when the chosen size's long side is at least twice its short side, checked both ways
     * round; for example 4000x1848 gives 2.16 and is extreme, while 4000x3000 gives 1.33 and is
     * not.
     */
    public boolean isExtremeRatio() {
        if (!fullScreenFound || fullScreenSize == null) {
            return false;
        }

        float ratio = 1f * fullScreenSize.getHeight() / fullScreenSize.getWidth();
        if (ratio >= 2) {

            return true;
        }

        ratio = 1f * fullScreenSize.getWidth() / fullScreenSize.getHeight();
        if (ratio >= 2) {

            return true;
        }

        return false;
    }

    /**
     * Does nothing when no proxy is held. Before releaseTime it only stops the preview (once,
     * guarded by keepOpen) and schedules message 1 for the remaining delay, and that message calls
     * back here. Otherwise it releases the proxy and clears every per-camera cache, so the next
     * open reads them again.
     */
    public synchronized void releaseCamera() {
        if (cameraProxy == null) {
            return;
        }

        long now = System.currentTimeMillis();

        if (now < releaseTime) {
            if (keepOpen) {
                keepOpen = false;
                cameraProxy.stopPreview();
            }
            handler.sendEmptyMessageDelayed(1, releaseTime - now);
            return;
        }

        cameraProxy.setPreviewCallback(null);
        keepOpen = false;
        cameraProxy.release();
        aspectRatios.clear();
        fullScreenSize = null;
        fullScreenFound = false;
        cameraProxy = null;
        parameters = null;
        openedCameraId = -1;
    }


    /**
     * Asking for a different id first releases the current proxy and its caches. A fresh open
     * reads the device's parameters and writes them straight back with pixel format 0; reopening
     * the same id reconnects and reapplies the cached parameters. RuntimeException and IOException
     * both come out as CameraException, including the bare RuntimeException thrown when preset
     * camera info exists without preset proxies.
     */
    public synchronized CameraManager2.CameraProxy openCamera(int cameraId) throws CameraException {
        if (cameraProxy != null && openedCameraId != cameraId) {
            cameraProxy.release();
            aspectRatios.clear();
            fullScreenSize = null;
            fullScreenFound = false;
            cameraProxy = null;
            openedCameraId = -1;
        }

        if (cameraProxy == null) {
            try {
                if (cameraInfos == null) {
                    cameraProxy = CameraManager2.getInstance().openCamera(cameraId);
                } else if (cameraProxies != null) {
                    cameraProxy = cameraProxies[cameraId];
                } else {
                    throw new RuntimeException();
                }

                openedCameraId = cameraId;
                // Set to current parameters
                parameters = cameraProxy.getParameters();
                cameraProxy.setParameters(parameters, 0);
            } catch (RuntimeException e) {
                CameraException ce = new CameraException(e);
                throw ce;
            }
        } else {
            try {
                cameraProxy.reconnect();
                // Set to current parameters
                cameraProxy.setParameters(parameters, 0);
            } catch (IOException e) {
                CameraException ce = new CameraException(e);
                throw ce;
            } catch (RuntimeException e) {
                CameraException ce = new CameraException(e);
                throw ce;
            }
        }

        // Marks the camera as held and cancels a pending deferred release; a release message
        // already running finds keepOpen true and leaves the camera open.
        keepOpen = true;
        handler.removeMessages(1);
        releaseTime = 0;
        return cameraProxy;
    }

    /**
     * Runs on the controller's own thread; message 1 is the deferred release, which takes the
     * controller lock and releases only if no openCamera has set keepOpen since the message was
     * posted.
     */
    private class MyHandler extends Handler {
        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    synchronized (CameraController.this) {
                        if (!keepOpen) {
                            releaseCamera();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns an empty list when there are no parameters, and the cached list when it is
     * non-empty. Otherwise it calls getFullScreenSize for its side effect on CropType's screen
     * size, then adds CROP_TYPE_16_9 and CROP_TYPE_4_3 at most once each, in the order a matching
     * picture size first appears, using a tolerance of 0.05. The returned list is the controller's
     * own field and is cleared on release.
     */
    public List<CropType> getSupportedAspectRatios() {
        if (parameters == null) {
            aspectRatios.clear();
            return aspectRatios;
        }

        if (aspectRatios != null && aspectRatios.size() > 0) {
            return aspectRatios;
        }

        getFullScreenSize();

        List<Camera.Size> supportedSizes = parameters.getSupportedPictureSizes();
        for (Camera.Size s : supportedSizes) {
            Size size = new Size(s.width, s.height);
            AspectRatio aspect_16_9 = CropType.getAspectRatio(CropType.CROP_TYPE_16_9);
            AspectRatio aspect_4_3 = CropType.getAspectRatio(CropType.CROP_TYPE_4_3);

            if (aspect_16_9.matchWithTolerance(size, 0.05f)
                    && !aspectRatios.contains(CropType.CROP_TYPE_16_9)) {
                aspectRatios.add(CropType.CROP_TYPE_16_9);
            } else if (aspect_4_3.matchWithTolerance(size, 0.05f)
                    && !aspectRatios.contains(CropType.CROP_TYPE_4_3)) {
                aspectRatios.add(CropType.CROP_TYPE_4_3);
            }
        }

        return aspectRatios;
    }
}
