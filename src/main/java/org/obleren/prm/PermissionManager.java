package org.obleren.prm;

import android.content.Context;

/**
 * Entry point kept under the library's other name; it hands out the shared PermissionHelper.
 */
public class PermissionManager {

    public static PermissionHelper getInstance(Context context) {
        return PermissionHelper.getInstance(context);
    }
}
