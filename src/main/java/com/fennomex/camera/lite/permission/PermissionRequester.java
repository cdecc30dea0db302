/*
 * Checks runtime permissions through PermissionHelper and opens PermissionActivity when they are
 * missing, passing 0 for the storage request and 1 for the camera-plus-storage request. Every
 * method synchronizes on the instance.
 */
package com.fennomex.camera.lite.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.permission.activity.PermissionActivity;

import org.obleren.prm.PermissionFlag;
import org.obleren.prm.PermissionHelper;

public class PermissionRequester {

    /**
     * Returns false, launching nothing, when write storage is already granted; otherwise it starts
     * the activity and returns true.
     */
    public synchronized boolean requestStoragePermission(Activity activity, String source, boolean isFirstTimeEnter) {
        PermissionHelper amanager = PermissionHelper.getInstance(activity);
        PermissionFlag reslt = amanager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == reslt) {
            return false;
        }
        PermissionActivity.start(activity, 0, source, isFirstTimeEnter);
        return true;
    }

    public synchronized boolean hasStoragePermission(Context context) {
        PermissionHelper amanager = PermissionHelper.getInstance(context);
        PermissionFlag reslt = amanager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return PermissionFlag.FLAG_PERMISSIOIN_ACCEPT != reslt;
    }

    /**
     * Returns true only when both camera and write storage are granted. Otherwise it launches the
     * activity with isFirstTimeEnter set to true and returns false, the opposite convention from
     * requestStoragePermission.
     */
    public synchronized boolean requestCameraAndStoragePermission(Activity activity, String source) {
        PermissionHelper amanager = PermissionHelper.getInstance(activity);
        PermissionFlag cameraReslt = amanager.checkPermission(Manifest.permission.CAMERA);
        PermissionFlag storageReslt = amanager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == cameraReslt &&
                PermissionFlag.FLAG_PERMISSIOIN_ACCEPT == storageReslt) {
            return true;
        }
        PermissionActivity.start(activity, 1, source, true);
        return false;
    }
}
