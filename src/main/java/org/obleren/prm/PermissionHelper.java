package org.obleren.prm;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks runtime permissions through the platform's own grant state.
 */
public class PermissionHelper {

    private static volatile PermissionHelper instance;

    private final Context context;

    PermissionHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PermissionHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper(context);
                }
            }
        }
        return instance;
    }

    public PermissionFlag checkPermission(String permission) {
        return checkPermission(new String[]{permission});
    }

    /**
     * Accepted only when every permission of the array is granted.
     */
    public PermissionFlag checkPermission(String[] permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return PermissionFlag.FLAG_PERMISSIOIN_REFUSE;
            }
        }
        return PermissionFlag.FLAG_PERMISSIOIN_ACCEPT;
    }
}
