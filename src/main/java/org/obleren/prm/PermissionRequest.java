package org.obleren.prm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Request builder: setPermissions(permissions) names what to ask for, setCallback(callback) where
 * the answer goes, request() asks. Permissions already granted are answered at once; the others
 * are asked through PermissionRequestActivity, which hands the system's answer back here.
 */
public class PermissionRequest {

    private final Context context;
    private String[] permissions = new String[0];
    private PermissionCallback callback;

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionFlag checkPermission(String permission) {
        return checkPermission(new String[]{permission});
    }

    public PermissionFlag checkPermission(String[] permissions) {
        return PermissionHelper.getInstance(context).checkPermission(permissions);
    }

    public PermissionRequest setPermissions(String[] permissions) {
        this.permissions = permissions != null ? permissions : new String[0];
        return this;
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Asks for the permissions not yet granted.
     */
    public void request() {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(permissions);
            }
            return;
        }
        PermissionRequestActivity.request(context, missing.toArray(new String[0]), this);
    }

    /**
     * Answer from PermissionRequestActivity: refused permissions split into those the system will
     * ask again for and those it won't ("don't ask again").
     */
    void onResult(String[] refused, String[] refusedForGood) {
        if (callback == null) {
            return;
        }
        if (refused.length == 0 && refusedForGood.length == 0) {
            callback.onGranted(permissions);
            return;
        }
        if (refused.length > 0) {
            callback.onDenied(refused);
        }
        if (refusedForGood.length > 0) {
            callback.onDeniedForever(refusedForGood);
        }
    }

    /**
     * Opens this app's page in the system settings, for a result with requestCode when the
     * context is an activity.
     */
    public void openAppSettings(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
