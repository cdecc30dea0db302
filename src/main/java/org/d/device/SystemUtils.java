/*
 * Answers two device questions: whether this process holds a permission, checked against its own
 * pid and uid, and whether ADB debugging is switched on in system settings.
 */
package org.d.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class SystemUtils {
    /**
     * 获取安全许可
     *
     * @param context    Ctx
     * @param permission Permission
     * @return PERMISSION_GRANTED or PERMISSION_DENIED
     */
    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            // A null permission is rejected at once instead of being passed to
            // Context.checkPermission.
            throw new IllegalArgumentException("permission is null");
        }
        int granted;
        try {
            granted = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Exception e) {
            // If the check throws, the result is DENIED only when both the target SDK and the
            // device are M or later; otherwise it is 0, which equals PERMISSION_GRANTED.
            granted = isTargetSdkAtLeastM(context) ? PackageManager.PERMISSION_DENIED : 0; /* 获取权限异常, 用户判断异常要申请/或者解析 */
        }
        return granted;
    }

    public static boolean isTargetSdkAtLeastM(Context context) {
        return (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * ADB是否开启
     *
     * @param context Ctx
     * @return true if adb is enabled
     */
    @SuppressWarnings("deprecation")
    public static boolean isAdbEnabled(Context context) {
        int enabled = 0;
        // From API 17 the ADB flag lives in Settings.Global; older devices read it from
        // Settings.System, and a missing value defaults to 0, which counts as disabled.
        if (Build.VERSION.SDK_INT >= 17)
            enabled = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.ADB_ENABLED, 0);
        else
            enabled = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ADB_ENABLED, 0);
        return (enabled == 1);
    }
}
