/*
 * Builds the permission manager with a log forwarder as its config; any exception while building
 * is caught and ignored, so startup continues.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.permission.PermissionManager;

public class PermissionInit {

    public static void initPermission(Context context) {
        try{
            PermissionManager.Builder builder = PermissionManager.getInstance(context);
            builder.setConfig(new LogForwarder());
            builder.build();
        } catch (Exception e) {

        }
    }
}
