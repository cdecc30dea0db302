package io.display.sdk.mraid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Various system checks to support certain interactive MRAID features.
 */

public class DeviceCapabilities {

    /**
     * Determine if the device supports calendar functionality.
     * @param context Application context
     * @return True if the device supports creating calendar events, false otherwise.
     */
    public static boolean canInsertCalendarEvent(Context context) {
        // True when at least one activity can handle an insert of this event MIME type.
        Intent calendarIntent = new Intent(Intent.ACTION_INSERT)
                .setType("vnd.android.cursor.item/event");

        return DeviceCapabilities.canHandleIntent(context, calendarIntent);
    }


    /**
     * Checks whether the ACCESS_FINE_LOCATION permission is granted.
     * @param context Application context
     * @return True if the permission is granted, false otherwise.
     */
    public static boolean hasLocationPermission(Context context) {
        // Any exception is logged and treated as not granted.
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        } catch (Exception e) {
            Log.e("io.display.sdk.mraid", e.getLocalizedMessage(), e);
        }

        return false;
    }


    /**
     * Check whether the WRITE_EXTERNAL_STORAGE permission is granted and a storage medium is mounted.
     * @param context Application context.
     * @return true if permissions are available and storage medium is available, false otherwise.
     */
    public static boolean hasStoragePermission(Context context) {
        try {

            // If external storage is not mounted, the permission is never checked and the result
            // is false.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            }
        } catch (Exception e) {
            Log.e("io.display.sdk.mraid", e.getLocalizedMessage(), e);
        }
        return false;
    }

    /**
     * Generic method to check whether an intent can be carried out by the device.
     */
    public static boolean canHandleIntent(@NonNull Context context, @NonNull Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Flags of 0 apply no MATCH_DEFAULT_ONLY filter, so activities without the default
        // category also count.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        return !list.isEmpty();
    }

    /**
     * Checks if the activity's window that holds the view is hardware accelerated.
     * @param activity Activity containing the view.
     * @param view View
     * @return true if **its window** is hardware accelerated and **its layerType** is not set to Software.
     */
    public static boolean isViewHardwareAccelerated(@NonNull Activity activity, @NonNull View view) {
        // Walks from the view up through its parents; any view that is not hardware accelerated or
        // that uses a software layer fails. Below Honeycomb the result is always false.
        while (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (!view.isHardwareAccelerated() || hasFlag(view.getLayerType(), View.LAYER_TYPE_SOFTWARE)) {
                return false;
            }

            if (view.getParent() instanceof View) {
                view = (View) view.getParent();
            } else {
                // At the top of the hierarchy the window flag decides; a missing window gives
                // false.
                Window window = activity.getWindow();
                if (window != null) {
                    return hasFlag(window.getAttributes().flags, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                }

                return false;
            }
        }
        return false;
    }

    /**
     * True when any bit of flag is set in flags, for example flags 0b0110 with flag 0b0010 gives
     * true.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
