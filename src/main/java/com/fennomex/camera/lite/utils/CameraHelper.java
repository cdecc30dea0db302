/*
 * Static helpers for the legacy android.hardware.Camera API that pick a camera by facing, filter
 * the driver's preview and picture sizes, choose a default size, and convert between display
 * rotation, sensor orientation and focus coordinates. chooseSizes fills the shared previewSizes
 * and pictureSizes arrays and sets previewSize. The findClosest methods read those arrays and
 * return null until chooseSizes has run. findCameraId stores its result in cameraId, which the two
 * orientation methods pass to Camera.getCameraInfo, so it has to run before them. hasFlash caches
 * its answer in flashFeatureName after the first scan.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.Surface;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CameraHelper {

  /**
   * Null until hasFlash first runs. After that it holds the flash feature name if the system lists
   * it, or an empty string if not, so later calls skip the feature scan.
   */
  private static String flashFeatureName ;
  /**
   * Written only by selectDefaultPictureSize, from the filtered picture sizes, and returned by
   * chooseSizes. It keeps its last value (null at first) when no size is chosen.
   */
  public static Size previewSize;
  /**
   * -1 means no camera has been found. findCameraId and findBackCameraId set it only on a match
   * and nothing here sets it back to -1.
   */
  public static int cameraId = -1;

  public static Size[] previewSizes;
  public static Size[] pictureSizes;

  public static boolean hasFlash() {

    // On later calls the cached name answers the question: the empty string left by a failed scan
    // gives false.
    if(flashFeatureName != null) {
      return "android.hardware.camera.flash".equals(flashFeatureName);
    }

    Context context = MainApplication.getAppContext();
    PackageManager manager = context.getPackageManager();
    if (manager != null) {

      FeatureInfo[] info = manager.getSystemAvailableFeatures();

      if (info != null) {
        for (FeatureInfo f : info) {
          if (f != null && "android.hardware.camera.flash".equals(f.name)) {
            flashFeatureName = f.name;
            return  true;
          }
        }
      }
    }
    flashFeatureName = "";
    return false;
  }


  public static boolean isFeatureEnabled() {
      return false;
  }

  private static void selectDefaultPictureSize() {

    // SizeAreaComparator puts larger areas first, so index 0 is the largest picture size and later
    // indexes are smaller.
    Arrays.sort(pictureSizes, new SizeAreaComparator());
    int cameraPictureQuality = CameraPreferences.getInstance().getCameraPictureQuality();
    // Quality 0 takes the largest size, 1 the size a quarter down the list and 2 the one halfway
    // down; with 8 sizes these are indexes 0, 2 and 4. Any other value, such as the unset default
    // -1, leaves previewSize as it was.
    switch (cameraPictureQuality) {
      case 0:
        previewSize = pictureSizes[0];
        break;
      case 1:
        previewSize = pictureSizes[pictureSizes.length / 4];
        break;
      case 2:
        previewSize = pictureSizes[pictureSizes.length / 2];
        break;

    }
  }

  /*
   Method to find camera id based on back or front camera
   */
  public static int findCameraId(Camera.CameraInfo cameraInfo, boolean front) {
    // Any exception from the Camera calls ends the search, and the method returns whatever
    // cameraId holds at that point.
    try {
      if (front) {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
          Camera.getCameraInfo(i, cameraInfo);
          if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraId = i;
            break;
          }
        }

        // With no front camera the back camera is used instead; this test sees -1 only when no
        // earlier call has set cameraId.
        if (cameraId == -1) {
          findBackCameraId(cameraInfo);
        }
      } else {
        findBackCameraId(cameraInfo);
      }
    } catch (Exception e) {
    }
    return cameraId;
  }

  private static void findBackCameraId(Camera.CameraInfo cameraInfo) {
    for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
        cameraId = i;
        break;
      }
    }
  }

  public static Size chooseSizes(
      List<Size> previewSizes,
      List<Size> pictureSizes,
      AspectRatio aspectRatio) {

    if (previewSizes != null) {
      List<Size> lstPreviewSizes = new ArrayList<>();
      List<Size> lstPictureSizes = new ArrayList<>();

      for (Size size : previewSizes) {
        // Keeps only sizes whose width and height are both at most 3379 pixels, copying each kept
        // size into a new Size.
        if (size.getWidth() <= 3376 + 3 && size.getHeight() <= 3376 + 3) {
          lstPreviewSizes.add(new Size(size.getWidth(), size.getHeight()));
        }
      }

      CameraHelper.previewSizes = new Size[lstPreviewSizes.size()];
      lstPreviewSizes.toArray(CameraHelper.previewSizes);

      for (Size size : pictureSizes) {
        Size s = new Size(size.getWidth(), size.getHeight());
        if (aspectRatio.matchWithTolerance(s, 0.05f)) {
          lstPictureSizes.add(s);
        }
      }

      CameraHelper.pictureSizes = new Size[lstPictureSizes.size()];
      lstPictureSizes.toArray(CameraHelper.pictureSizes);

      // With no matching picture size, selectDefaultPictureSize is not called, since it would
      // index an empty array, and the previous previewSize is returned.
      if (CameraHelper.pictureSizes.length > 0) {
        selectDefaultPictureSize();
      }
    }

    return previewSize;
  }

  public static Size findClosestPreviewSize(Size size, double ratio) {

    if (previewSizes == null) {
      return null;
    }

    // Pair up AspectRatio with Size, get closest one
    Size closest = null;
    // The shorter side is the target height, so 1920x1080 and 1080x1920 both look for height 1080.
    int height = Math.min(size.getWidth(), size.getHeight());
    double min = Double.MAX_VALUE;
    for (Size s : previewSizes) {
      // First pass keeps only sizes whose width/height is within 0.01 of ratio. For ratio 16/9,
      // 1920x1080 is kept and 1280x960 (1.333) is skipped. The smallest height difference wins,
      // and the earlier size wins a tie.
      if (Math.abs((double) s.getWidth() / s.getHeight() - ratio) > 0.01f) {
        continue;
      }
      if (Math.abs(s.getHeight() - height) < min) {
        min = Math.abs(s.getHeight() - height);
        closest = s;
      }
    }
    // When no size has a close ratio, this second pass drops the ratio test and picks by height
    // alone. An empty array still gives null.
    if (null == closest) {
      min = Double.MAX_VALUE;
      for (Size s : previewSizes) {
        if (Math.abs(s.getHeight() - height) < min) {
          min = Math.abs(s.getHeight() - height);
          closest = s;
        }
      }
    }
    return closest;

  }


  public static Size findClosestPictureSize(Size sizeModel, double ratio) {

    if (pictureSizes == null) {
      return null;
    }

    // Pair up AspectRatio with Size, get closest one
    Size closest = null;
    // Same two-pass search as findClosestPreviewSize, run over the filtered picture sizes instead.
    int height = Math.min(sizeModel.getWidth(), sizeModel.getHeight());
    double min = Double.MAX_VALUE;
    for (Size s : pictureSizes) {
      if (Math.abs((double) s.getWidth() / s.getHeight() - ratio) > 0.01f) {
        continue;
      }
      if (Math.abs(s.getHeight() - height) < min) {
        min = Math.abs(s.getHeight() - height);
        closest = s;
      }
    }

    if (null == closest) {
      min = Double.MAX_VALUE;
      for (Size s : pictureSizes) {
        if (Math.abs(s.getHeight() - height) < min) {
          min = Math.abs(s.getHeight() - height);
          closest = s;
        }
      }
    }

    return closest;
  }


  public static int getDisplayOrientation(int degrees) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    int result;
    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // Example: front sensor orientation 270 with display rotation 90 gives (270 - 90 + 360) %
      // 360 = 180; the +360 keeps the remainder non-negative.
      result = (info.orientation - degrees + 360) % 360;
    } else {  // back-facing
      // Example: back sensor orientation 90 with display rotation 90 gives 180.
      result = (info.orientation + degrees) % 360;
    }
    return result;
  }

  public static int getInverseDisplayOrientation(int degrees) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, info);
    int result;
    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // Example: orientation 270 and degrees 0 give 270, then (360 - 270) % 360 = 90. The outer %
      // 360 turns a sum of 0 into 0 rather than 360.
      result = (degrees + info.orientation) % 360;
      result = (360 - result) % 360;  // compensate the mirror
    } else {  // back-facing
      // Example: orientation 90 and degrees 90 give 0, where getDisplayOrientation gives 180 for
      // the same input.
      result = (info.orientation - degrees + 360) % 360;
    }
    return result;

  }


  public static void prepareFocusMatrix(Matrix matrix, boolean isFrontCam, int orientation, int width, int height) {
    // Need mirror for front camera.
    matrix.setScale(isFrontCam ? -1 : 1, 1);
    // This is the value for android.hardware.Camera.setDisplayOrientation.
    matrix.postRotate(orientation);
    // Camera driver coordinates range from (-1000, -1000) to (1000, 1000).
    // UI coordinates range from (0, 0) to (width, height).
    matrix.postScale(width / 2000f, height / 2000f);
    // Each post call applies after the previous steps. With width 1000, a driver x of 1000 scales
    // to 500 and moves to 1000, and -1000 ends at 0, so the driver range spans the whole view.
    matrix.postTranslate(width / 2f, height / 2f);
  }

  public static boolean isInList(String object, List<String> list) {
      // A null list gives false. indexOf matches by equals, so the first equal entry counts.
      return list != null && list.indexOf(object) >= 0;
  }

  public static int toDegrees(int ori, Configuration configuration) {
    // Any value other than the four Surface rotation constants returns 0.
    switch (ori) {
      case Surface.ROTATION_0:
        return 0;
      case Surface.ROTATION_90:
        return 90;
      case Surface.ROTATION_180:
        return 180;
      case Surface.ROTATION_270:
        return 270;

    }
    return 0;
  }

  public static boolean hasFrontCamera(Camera.CameraInfo cameraInfo) {
    // If querying the cameras throws, the method answers true.
    try {
      for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
        Camera.getCameraInfo(i, cameraInfo);
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
          return true;
        }
      }
      return false;
    }
    catch (Exception e) {
      return true;
    }
  }

}
