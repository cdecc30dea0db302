/*
 * Static helpers for the camera screens: screen and navigation bar sizes, orientation snapping and
 * texture rotation coordinates, bitmap sample sizes, a performance default, opening the camera,
 * and finding the newest camera photo. The methods share no state. initPerformanceLevel saves its
 * result in CameraPreferences. openCamera checks device policy before handing off to
 * CameraController. The size helpers depend on the API level: below 17 they use reflection or
 * sizes without system bars.
 */
package com.fennomex.camera.lite.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.album.cache.MediaStoreHelper;
import com.fennomex.camera.lite.model.DisplayRotation;
import com.fennomex.camera.lite.model.camera.CameraController;
import com.fennomex.camera.lite.model.camera.CameraException;
import com.fennomex.camera.lite.model.camera.CameraUnsupportedException;
import com.fennomex.camera.lite.module.CropTypeConstants;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Utility methods related to devices, such as checking hardware configuration, screen size, etc.
 */
public class DeviceUtils {



    /**
     * Helper method used to find the most recently taken camera photo.
     */

    public static String findLatestCameraPhoto(Context context) {
        String photoPath = null;
        Cursor cursor = null;
        try {
            // Photo URI can be null! Better use a try/catch
            final String [] imageColumns = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.MIME_TYPE
            };
            // Rows come newest first by DATE_ADDED, so the first row that passes the checks below
            // is the latest photo.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

            // On an empty result getString throws, and a null cursor makes this line throw. A null
            // path throws too. Each of these reaches the Throwable catch and returns null.
            cursor.moveToFirst();
            do {
                String path = cursor.getString(1);
                String mimeType = cursor.getString(4);

                String normalizedPath = path.toLowerCase();
                // The match is case-insensitive on a DCIM/Camera/ segment anywhere in the path, so
                // /storage/emulated/0/dcim/camera/img.jpg matches.
                String dcimPath = Environment.DIRECTORY_DCIM + "/Camera/";
                normalizedPath = normalizedPath.toLowerCase();
                dcimPath = dcimPath.toLowerCase();
                if (normalizedPath.contains(dcimPath)) {
                    // Rows whose file is gone from disk, or whose MIME type MediaStoreHelper
                    // rejects, are skipped, and the scan goes on to older rows.
                    if (MediaStoreHelper.isSupportedMimeType(mimeType) && new File(path).exists()) {
                        photoPath =path;
                        break;
                    }
                }

            } while (cursor.moveToNext());
            return photoPath;
        } catch (Throwable e) {
            // Do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photoPath;
    }


    /**
     * 应用可用区域的屏幕大小
     * @param context
     * @return
     */
    public static Point getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        return displaySize;
    }

    /**
     * Get the width and height of navigation bar.
     *
     * @param context Use to get the system service of window manager.
     * @return the size of navigation bar.
     */
    public static Point getNavigationBarSize(Context context) {
        // Compares usable and real sizes. On a 1080x2340 screen with usable 1080x2214 the result
        // is 1080x126. A narrower usable width is checked first and reported as a side bar whose
        // height is the usable height.
        Point appUsableSize = getDisplaySize(context);
        Point realScreenSize = getRealDisplaySize(context);

        // navigation bar on the right
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }

        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }

        // navigation bar is not present
        return new Point();
    }

    public static Point getRealDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point realDisplaySize = new Point();
        // API 17 and up uses getRealSize. API 14 to 16 calls the hidden getRawWidth and
        // getRawHeight by reflection, and any reflection failure leaves that side at 0. Below 14
        // the result stays 0x0.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(realDisplaySize);
        } else if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // include navigation bar
            try {
                realDisplaySize.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                realDisplaySize.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (IllegalAccessException e) {
                // ignore
            } catch (InvocationTargetException e) {
                // ignore
            } catch (NoSuchMethodException e) {
                // ignore
            }
        }
        return realDisplaySize;
    }

    // Get device screen height and width in pixels
    public static float getScreenHeight(Context context) {
        // Read from the resources' DisplayMetrics, and the int pixel count is widened to float.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return  metrics.heightPixels;
    }

    public static float getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return  metrics.widthPixels;
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        // Only the process named exactly after the package counts, so a separate process such as
        // one with a colon suffix is ignored. Only IMPORTANCE_FOREGROUND qualifies.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return  true;
            }
        }
        return  false;
    }

    public static boolean openUsageAccessSettings(Context context) {
        // The usage access settings action exists from API 21, so older devices return false
        // without trying.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // NEW_TASK lets a non-Activity context start the screen. A failure such as no handler
            // for the action returns false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        catch (Exception ex) {
        }
        return false;
    }


    @TargetApi(16)
    public static void initPerformanceLevel(Context context) {
        // -1 means no quality is stored yet, so the level is worked out once and later calls keep
        // the saved value.
        if (CameraPreferences.getInstance().getCameraPictureQuality() != -1) {
            return;
        }

        final int topValue = 1;
        final int middleValue = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        android.view.Display display = ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);

        int screenResolution = metrics.densityDpi;

        float totalMemory = 1.0f;
        if (AppConfig2.HAS_TOTAL_MEMORY) {
            ActivityManager mgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            mgr.getMemoryInfo(outInfo);
             // totalMem is in bytes and is divided down to GiB, so 2147483648 bytes gives 2.0. If
             // HAS_TOTAL_MEMORY is false the value stays 1.0, which is below 1.8, so the top value
             // is chosen.
             totalMemory = outInfo.totalMem / (1024 * 1024 * 1024f);

        }
        //屏幕分辨率大于等于xhdpi ，总内存大与1.8g
        if (screenResolution >= DisplayMetrics.DENSITY_XHIGH && totalMemory >= 1.8) {
            CameraPreferences.getInstance().setCameraPictureQuality(middleValue);

        } else {
            CameraPreferences.getInstance().setCameraPictureQuality(topValue);
        }

    }

    public static float[] getRotationMatrix(DisplayRotation requestedRotation, boolean xFlipped,
                                            boolean yFlipped) {
        float[] rotationMatrix;
        // Any other rotation falls to the default case and uses the unrotated coordinates. Without
        // flipping, the shared constant array itself is returned, so callers must not write into
        // it.
        switch (requestedRotation) {
            case ROTATION_90:
                rotationMatrix = CropTypeConstants.TEXTURE_ROTATED_90;
                break;
            case ROTATION_180:
                rotationMatrix = CropTypeConstants.TEXTURE_ROTATED_180;
                break;
            case ROTATION_270:
                rotationMatrix = CropTypeConstants.TEXTURE_ROTATED_270;
                break;
            default:
                rotationMatrix = CropTypeConstants.TEXTURE_NO_ROTATION;
                break;
        }

        // The eight floats are four x,y pairs. Flipping x rewrites the even indices and flipping y
        // the odd ones, each through zeroToOne into a new array, and both flags apply in turn.
        if (xFlipped) {
            rotationMatrix =
                    new float[]{zeroToOne(rotationMatrix[0]), rotationMatrix[1],
                            zeroToOne(rotationMatrix[2]), rotationMatrix[3],
                            zeroToOne(rotationMatrix[4]), rotationMatrix[5],
                            zeroToOne(rotationMatrix[6]), rotationMatrix[7]};
        }
        if (yFlipped) {
            rotationMatrix =
                    new float[]{rotationMatrix[0], zeroToOne(rotationMatrix[1]),
                            rotationMatrix[2], zeroToOne(rotationMatrix[3]),
                            rotationMatrix[4], zeroToOne(rotationMatrix[5]),
                            rotationMatrix[6], zeroToOne(rotationMatrix[7])};
        }

        return rotationMatrix;
    }

    public static void rectFToRect(RectF rectF, Rect rect) {
        // Math.round rounds halves up, so 2.5 becomes 3 and -2.5 becomes -2. rect is written in
        // place.
        rect.left = Math.round(rectF.left);
        rect.top = Math.round(rectF.top);
        rect.right = Math.round(rectF.right);
        rect.bottom = Math.round(rectF.bottom);
    }


    /**
     * Given the device orientation and the current display rotation, return a rotation snapped
     * to increments of 90 degrees. The display only rotates if the device orientation is at
     * least 50 degrees away from the current rotation.
     */
    public static int snapRotation(int newDeviceOrientation, int currentDisplayOrientation) {
        boolean rotate = true;
        // With no known current orientation, the new one is always snapped.
        if (currentDisplayOrientation != OrientationEventListener.ORIENTATION_UNKNOWN) {
            // check if we are far enough away from current orientation to snap to new orientation
            int oldRemainder = Math.abs(newDeviceOrientation - currentDisplayOrientation);
            // Distance is measured the short way round the circle. Current 0 and new 350 gives
            // min(350, 10) = 10, which is under 50, so 0 is kept.
            rotate = Math.min(oldRemainder, 360 - oldRemainder) >= 50;
        }

        if (!rotate) {
            return currentDisplayOrientation;
        }

        // Rounds to the nearest multiple of 90 and wraps 360 to 0. 60 gives 105 / 90 = 1, so 90.
        // 330 gives 375 / 90 = 4, and 360 % 360 = 0.
        return ((newDeviceOrientation + 45) / 90) * 90 % 360;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }



    /**
     * Returns the dimensions of this device's screen. Below API 17 the size without
     * system decorations is returned.
     */
    public static Point getRealScreenSize() {
        // Uses the application context, so no Activity is needed.
        final Context context = MainApplication.getAppContext();
        final WindowManager wm =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final Point size = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(size);
        } else {
            //noinspection deprecation
            display.getSize(size);
        }
        return size;
    }



    /**
     * Helper method to load bitmaps at ideal sizes given screen dimensions. Returns the
     * smaller of the rounded height and width ratios, or 1 if the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // options must already hold outWidth and outHeight, as after a bounds-only decode.
        final int idealHeight = options.outHeight;
        final int idealWidth = options.outWidth;
        int inSampleSize = 1;

        if (idealHeight > reqHeight || idealWidth > reqWidth) {

            // The ratios are rounded, not taken as powers of two. 4000x3000 against 1000x1000
            // gives round(4.0) = 4 and round(3.0) = 3, so 3 is returned. A ratio under 1.5 rounds
            // to 1.
            final int halfHeight = Math.round((float) idealHeight / (float) reqHeight);
            final int halfWidth = Math.round((float) idealWidth / (float) reqWidth);

            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }

        return inSampleSize;
    }

    public static int getQuadrantRotation(int orientation) {
        // Maps an orientation in degrees to a quadrant angle. For example, 20 gives 0, 100 gives
        // 90 and 300 gives 270.
        if (orientation > 315 || orientation < 45) {
            return 0;
        }
        if (orientation > 45 && orientation < 135) {
            return 90;
        }
        if (orientation > 135 && orientation < 225) {
            return 180;
        }
       return 270;
    }

    public static void ensure(boolean expression) {
        // Throws AssertionError even when Java assertions are turned off, unlike the assert
        // statement.
        if(!expression)
        {
            throw new AssertionError();
        }

    }


    public static com.fennomex.camera.lite.model.camera.CameraManager2.CameraProxy openCamera(final Activity activity, final int cameraId)
        throws CameraException, CameraUnsupportedException {



        // A camera turned off by device policy raises CameraUnsupportedException before any
        // attempt to open it.
        checkCameraDisabled(activity);



        try {

            return CameraController.getInstance().openCamera(cameraId);
        } catch (final CameraException e) {


            throw e;
        }
    }

    @TargetApi(14)
    private static void checkCameraDisabled(Activity activity) throws CameraUnsupportedException {
        // Passing null to getCameraDisabled asks whether any active admin has turned off the
        // camera. The whole check is skipped when HAS_CAMERA_DISABLED_CHECK is false.
        if ((AppConfig2.HAS_CAMERA_DISABLED_CHECK) &&
                ((DevicePolicyManager) activity
                        .getSystemService(Context.DEVICE_POLICY_SERVICE)).getCameraDisabled(null)) {
            throw new CameraUnsupportedException();
        }
    }

    /**
     * Converts a distance from dp units to pixels. This is suitable for a camera ui
     * of fixed size.
     *
     * @param context the context to use for configuration info.
     * @param dp      the distance in dp units.
     * @return the distance in pixels.
     */
    public static float dpToPx(final Context context, final float dp) {
        // Multiplies by the display density, so 16 dp at density 2.75 gives 44 px.
        return TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private static float zeroToOne(float value) {
        // Only an exact 0 becomes 1, and every other value, 1 included, becomes 0. This inverts a
        // coordinate that is 0 or 1.
        return value == 0f ? 1f : 0f;
    }

    // Returns 0, 90, 180 or 270 when the orientation is close to that angle, otherwise -1.
    public static int getStrictRightAngle(int value) {
        // Values under 25 or over 335 count as 0. Otherwise 71 to 114 gives 90, 161 to 199 gives
        // 180, and 251 to 289 gives 270. The gaps between, for example 130, give -1.
        if (value <= 335 && value >= 25) {
            if (value > 70 && value < 115) {
                return 90;
            }

            if (value > 160 && value < 200) {
                return 180;
            }

            if (value > 250 && value < 290) {
                return 270;
            }

            return -1;
        }

        return 0;
    }


    public static int clamp(int x, int min, int max) {
        // For example, clamp(12, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0.
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }

        return x;
    }

}
