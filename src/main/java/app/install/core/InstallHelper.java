/*
 * Starts installing a package's downloaded APK, or shows the install guide instead when one is
 * needed.
 */
package app.install.core;

import android.content.Context;

import com.miralor.data.NoxInfo;

import java.io.File;

import org.d.device.PackageUtils;

import app.install.guide.GuideLauncher;
import toast.ToastHelper;

public class InstallHelper {

    public static boolean installIfReady(Context context, NoxInfo info) {
        return tryInstall(context, info, true);
    }

    /**
     * Returns true only after the APK is opened and the install toast is queued. Returns false
     * when the APK is missing or the guide was shown. Passing showGuide as false skips the guide
     * check.
     */
    public static boolean tryInstall(Context context, NoxInfo info, boolean showGuide) {
        final File apk = PackageFiles.getApkFile(context, info);
        if (apk == null || !apk.exists()) return false;

        if (showGuide && GuideLauncher.needsGuide(context)) {
            GuideLauncher.showGuide(context, info);
            return false;
        } else {
            PackageUtils.openFile(context, apk);
            ToastHelper.showInstallToast(context.getApplicationContext(), info);
            return true;
        }
    }
}
