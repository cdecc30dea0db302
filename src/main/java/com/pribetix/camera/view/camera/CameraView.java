package com.pribetix.camera.view.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.photoeditor.cutpaste.R;
import com.fennomex.camera.lite.callback.SurfaceCallback;
import com.fennomex.camera.lite.capture.PhotoSaver;
import com.fennomex.camera.lite.gl.CameraRenderer2;
import com.fennomex.camera.lite.model.Size;
import com.fennomex.camera.lite.model.camera.CameraController;
import com.fennomex.camera.lite.model.camera.CameraException;
import com.fennomex.camera.lite.model.camera.CameraManager2;
import com.fennomex.camera.lite.model.crop.CropType;
import com.fennomex.camera.lite.poster.model.PosterModel;
import com.fennomex.camera.lite.utils.CameraHelper;
import com.fennomex.camera.lite.utils.CameraPreferences;
import com.fennomex.camera.lite.views.camerapreview.CameraRenderer;
import com.pribetix.camera.view.render.FilterRenderer;
import com.fennomex.camera.lite.views.camerapreview.GLView;
import com.fennomex.camera.lite.views.camerapreview.ZoomRenderer;
import com.fennomex.camera.lite.views.focus.FocusIndicatorView;

/**
 * The live camera: opens the device camera through CameraController, runs its preview into the
 * GL view's surface texture and takes pictures. previewState is 0 closed, 1 previewing, 3 while
 * a restart is under way. The host context (CameraActivity) hears of focus changes.
 */
public class CameraView extends FrameLayout implements SurfaceCallback {
    GLView mGLView;
    ZoomRenderer mZoomRenderer;
    FilterRenderer mFilterRenderer;
    FocusIndicatorView focusRing;
    CameraRenderer mCameraRenderer;
    CameraRenderer2 glRenderer;

    final Context hostContext;
    CameraManager2.CameraProxy cameraDevice;
    int previewState = 0;
    boolean firstFrameReceived = false;
    final MainHandler mainHandler;
    CropType cropType;
    FilterStateListener filterStateListener;
    private int cameraId = 0;
    private SurfaceTexture surfaceTexture;
    private Listener listener;
    private PosterModel poster;

    /**
     * Told when the first preview frame is shown and when the camera fails.
     */
    public interface Listener {
        void onPreviewStarted();

        void onCameraError();
    }

    public interface FilterStateListener {
        void onFilterShown();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        mainHandler = new MainHandler(this);
        LayoutInflater.from(context).inflate(R.layout.camera_view_layout, this, true);
        ButterKnife.bind(this);
        // the GL view draws the preview (filters, poster) and hands its surface texture back
        // through onSurfaceAvailable; a capture of the drawn frame goes to the host (CameraActivity)
        glRenderer = new CameraRenderer2(mGLView, this, (PhotoSaver.Listener) context, context);
        mGLView.setListener(null);
        mGLView.setGLRenderer(glRenderer);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setFilterStateListener(FilterStateListener listener) {
        this.filterStateListener = listener;
    }

    public void setCropType(CropType cropType) {
        this.cropType = cropType;
        if (mCameraRenderer != null) {
            mCameraRenderer.setCropType(cropType);
        }
    }

    /**
     * The poster drawn over the preview; the empty poster clears it.
     */
    public void setPoster(PosterModel poster) {
        this.poster = poster;
        glRenderer.setPoster(poster);
    }

    public int getCameraId() {
        return cameraId;
    }

    public boolean isPreviewing() {
        return previewState == 1;
    }

    /**
     * Opens the current camera (front or back by id), sets its picture size by the picture quality
     * setting and registers the frame, focus and error callbacks.
     */
    void openCamera() throws CameraException {
        cameraDevice = CameraController.getInstance().openCamera(cameraId);
        Size pictureSize = CameraHelper.chooseSizes(cameraDevice.getSupportedPreviewSizes(),
                cameraDevice.getSupportedPictureSizes(), CropType.getAspectRatio(CropType.CROP_TYPE_4_3));
        Camera.Parameters parameters = cameraDevice.getParameters();
        if (pictureSize != null && parameters != null) {
            parameters.setPictureSize(pictureSize.getWidth(), pictureSize.getHeight());
            cameraDevice.setParameters(parameters, 0);
        }
        firstFrameReceived = false;
        cameraDevice.setPreviewCallback(new PreviewFrameCallback(this));
        cameraDevice.setAutoFocusMoveCallback(new AutoFocusMoveCallback(this));
        cameraDevice.setErrorCallback((error, camera) -> mainHandler.sendEmptyMessage(1));
    }

    void startPreview() {
        if (cameraDevice == null) {
            return;
        }
        if (surfaceTexture != null) {
            cameraDevice.setPreviewTexture(surfaceTexture);
        }
        cameraDevice.startPreview();
        previewState = 1;
    }

    void releaseCamera() {
        if (cameraDevice != null) {
            cameraDevice.setPreviewCallback(null);
            cameraDevice.stopPreview();
            CameraController.getInstance().releaseCamera();
            cameraDevice = null;
        }
        previewState = 0;
    }

    /**
     * Writes the camera's current parameters back, so setting changes take effect.
     */
    void updateCamera() {
        if (cameraDevice != null) {
            Camera.Parameters parameters = cameraDevice.getParameters();
            if (parameters != null) {
                cameraDevice.setParameters(parameters, 0);
            }
        }
    }

    /**
     * Closes and reopens the camera and its preview.
     */
    void refreshPreview() {
        previewState = 0;
        post(new PreviewStartRunnable(this));
    }

    public void onResume() {
        mGLView.onResume();
        refreshPreview();
    }

    public void onPause() {
        mainHandler.removeCallbacksAndMessages(null);
        releaseCamera();
        mGLView.onPause();
    }

    public void switchCamera() {
        cameraId = cameraId == 0 ? 1 : 0;
        refreshPreview();
    }

    public void focus() {
        if (cameraDevice != null) {
            cameraDevice.setAutoFocusCallback(new AutoFocusCallback(this));
        }
    }

    /**
     * Takes a picture with the saved flash mode; the JPEG bytes go to callback. With a poster the
     * renderer captures the drawn frame instead.
     */
    public boolean takePicture(Camera.PictureCallback callback) {
        if (cameraDevice == null || previewState != 1) {
            return false;
        }
        // with a poster the photo is the drawn frame, poster and all: the renderer reads it on its
        // next frame and hands it to its listener
        if (poster != null && !poster.isEmptyPoster()) {
            glRenderer.requestCapture(0, cropType, null, false);
            return true;
        }
        // the flash mode chosen in the camera menu (0 auto, 1 off, 2 on, 3 torch)
        cameraDevice.applyFlashMode(cameraDevice.getParameters(), CameraPreferences.getInstance().getFlashMode());
        // the shot stops the preview: once its JPEG is in, the capture animation runs, and at its
        // end the camera opens and previews again
        cameraDevice.takePicture(new ShutterCallbackAdapter(this), (data, camera) -> {
            callback.onPictureTaken(data, camera);
            mainHandler.post(() -> {
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(300L);
                animation.setAnimationListener(new CaptureAnimationListener(mainHandler));
                mGLView.startAnimation(animation);
            });
        });
        previewState = 0;
        return true;
    }

    @Override
    public void onSurfaceAvailable(SurfaceTexture surface) {
        surfaceTexture = surface;
        if (cameraDevice != null) {
            mainHandler.post(() -> {
                if (cameraDevice != null) {
                    cameraDevice.stopPreview();
                    startPreview();
                }
            });
        }
    }

    @Override
    public void onSurfaceReleased() {
        surfaceTexture = null;
    }

    static class MainHandler extends Handler {
        final CameraView cameraView;

        MainHandler(CameraView cameraView) {
            super(Looper.getMainLooper());
            this.cameraView = cameraView;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (cameraView.listener != null) {
                        cameraView.listener.onCameraError();
                    }
                    break;
                case 2:
                    if (cameraView.filterStateListener != null) {
                        cameraView.post(new FilterVisibilityRunnable(cameraView));
                    }
                    if (cameraView.listener != null) {
                        cameraView.listener.onPreviewStarted();
                    }
                    break;
                case 3:
                    post(new MainHandlerRunnable(this));
                    break;
                default:
                    break;
            }
        }
    }

    static class AutoFocusCallback implements Camera.AutoFocusCallback {
        final CameraView cameraView;

        AutoFocusCallback(CameraView cameraView) {
            this.cameraView = cameraView;
        }

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            cameraView.mainHandler.post(new AutoFocusRunnable(this));
        }
    }

    static class AutoFocusMoveCallback implements Camera.AutoFocusMoveCallback {
        final CameraView cameraView;

        AutoFocusMoveCallback(CameraView cameraView) {
            this.cameraView = cameraView;
        }

        @Override
        public void onAutoFocusMoving(boolean start, Camera camera) {
            cameraView.mainHandler.post(new AutoFocusMoveRunnable(this));
        }
    }
}
