package com.fennomex.camera.lite.views.camerapreview;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

/**
 * Live camera preview of the face swap camera (legacy Camera API on a SurfaceView) with a shutter
 * flash. The front camera is used first when the device has one. The camera is opened while the
 * view is resumed and its surface exists, and released as soon as either ends.
 */
public class CameraFaceSwapView extends FrameLayout implements SurfaceHolder.Callback {
  static final int MSG_FIRST_FRAME = 2;

  Camera cameraDevice;
  /** Set when a preview starts, so the first frame is reported once (CameraPreviewCallback). */
  boolean notifyPreviewFrame;
  final MainHandler handler = new MainHandler(this);

  private final SurfaceView surfaceView;
  private final View flashView;
  private SurfaceHolder surfaceHolder;
  private boolean resumed;
  private int cameraId;
  private Listener listener;

  public CameraFaceSwapView(Context context, AttributeSet attrs) {
    super(context, attrs);
    surfaceView = new SurfaceView(context);
    addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    flashView = new View(context);
    flashView.setBackgroundColor(Color.WHITE);
    flashView.setVisibility(View.GONE);
    addView(flashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    surfaceView.getHolder().addCallback(this);
    cameraId = findFrontCamera();
  }

  private static int findFrontCamera() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        return i;
      }
    }
    return 0;
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public int getCameraId() {
    return cameraId;
  }

  public boolean isFrontCamera() {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
  }

  public void onResume() {
    resumed = true;
    openCamera();
  }

  public void onPause() {
    resumed = false;
    releaseCamera();
  }

  /** Front and back take turns; with one camera this reopens the same one. */
  public void switchCamera() {
    int count = Camera.getNumberOfCameras();
    if (count == 0) {
      return;
    }
    cameraId = (cameraId + 1) % count;
    releaseCamera();
    openCamera();
  }

  /**
   * The JPEG goes to the callback; the preview stops until startPreview. False when no camera is
   * previewing.
   */
  public boolean takePicture(Camera.PictureCallback jpegCallback) {
    if (cameraDevice == null) {
      return false;
    }
    try {
      cameraDevice.takePicture(new CameraShutterCallback(this), null, jpegCallback);
    } catch (RuntimeException e) {
      if (listener != null) {
        listener.onCameraError();
      }
      return false;
    }
    AlphaAnimation flash = new AlphaAnimation(1f, 0f);
    flash.setDuration(300L);
    flash.setAnimationListener(new MainHandlerAnimationListener(handler));
    flashView.setVisibility(View.VISIBLE);
    flashView.startAnimation(flash);
    return true;
  }

  /** Restarts the preview after a picture. */
  public void startPreview() {
    if (cameraDevice != null) {
      notifyPreviewFrame = true;
      cameraDevice.setPreviewCallback(new CameraPreviewCallback(this));
      cameraDevice.startPreview();
    }
  }

  private void openCamera() {
    if (!resumed || surfaceHolder == null || cameraDevice != null || Camera.getNumberOfCameras() == 0) {
      return;
    }
    try {
      cameraDevice = Camera.open(cameraId);
      cameraDevice.setDisplayOrientation(90);
      cameraDevice.setPreviewDisplay(surfaceHolder);
      startPreview();
    } catch (Exception e) {
      releaseCamera();
      if (listener != null) {
        listener.onCameraError();
      }
    }
  }

  private void releaseCamera() {
    if (cameraDevice != null) {
      cameraDevice.setPreviewCallback(null);
      cameraDevice.stopPreview();
      cameraDevice.release();
      cameraDevice = null;
    }
    notifyPreviewFrame = false;
  }

  void onAnimationFinished() {
    flashView.setVisibility(View.GONE);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    surfaceHolder = holder;
    openCamera();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    surfaceHolder = null;
    releaseCamera();
  }

  public interface Listener {
    void onPreviewStarted();

    void onCameraError();
  }

  static final class MainHandler extends Handler {
    final CameraFaceSwapView owner;

    MainHandler(CameraFaceSwapView owner) {
      super(Looper.getMainLooper());
      this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MSG_FIRST_FRAME && owner.listener != null) {
        owner.listener.onPreviewStarted();
      }
    }
  }
}
