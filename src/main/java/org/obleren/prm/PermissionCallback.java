package org.obleren.prm;

import android.util.Log;

/**
 * Result of a request made through PermissionRequest: onGranted(...) with the requested
 * permissions when all are granted, onDenied(...) with the refused ones, onDeniedForever(...) with
 * those refused for good ("don't ask again").
 */
public abstract class PermissionCallback {

    public void onGranted(String[] permissions) {
    }

    public void onDenied(String[] permissions) {
    }

    public void onDeniedForever(String[] permissions) {
        Log.i("prm", "permissions refused for good: " + java.util.Arrays.toString(permissions));
    }
}
