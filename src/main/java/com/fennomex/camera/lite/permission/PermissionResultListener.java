/*
 * Callback reporting which permission strings were granted and which were denied.
 */
package com.fennomex.camera.lite.permission;

public interface PermissionResultListener {
    void onGranted(String[] aPermissions);
    void onDenied(String[] aPermissions);
}
