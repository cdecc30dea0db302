/*
 * Entry point for the unknown-sources guide: showGuide opens the matching settings screen and
 * queues the guide, or goes straight to InstallHelper.tryInstall when that screen cannot be
 * opened. needsGuide is true whenever installing unknown apps is not yet allowed.
 */
package app.install.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miralor.data.NoxInfo;

import app.install.core.InstallHelper;

@SuppressLint("LongLogTag")
public class GuideLauncher {

    public static void showGuide(Context context, NoxInfo noxInfo) {
        if (InstallSettings.openUnknownSourcesSettings(context)) {
            // Show the guide once the settings screen is up
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedGuide(context, noxInfo), 1000);
            return;
        }
        InstallHelper.tryInstall(context, noxInfo, false);
    }

    public static boolean needsGuide(Context context) {
        if (!InstallSettings.canInstallUnknownApps(context)) {
            return true;
        }
        return false;
    }
}
