/*
 * Locates, downloads, deletes and inspects a package's update APK. UpdateRecord supplies the file
 * location for each package name. startDownload checks the download manager through a stored id so
 * that a running download is not started twice. The archive helpers read version and signing data
 * from an APK path through PackageManager without installing it.
 */
package app.install.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

import com.miralor.core.UpdateManager;
import com.miralor.data.NoxInfo;
import com.miralor.update.DownloadInfoStore;
import com.miralor.update.DownloadManager;
import com.miralor.update.UpdateRecord;

import java.io.File;

import org.d.device.PackageUtils;
import org.bridevo.sharedpref.SharedPref;

public class PackageFiles {
    /**
     * Null when UpdateRecord has no file for the package.
     */
    @Nullable
    public static File getApkFile(final Context context, final NoxInfo info) {
        return getDownloadFile(context, info.package_name);
    }

    public static boolean startDownload(Context context, NoxInfo info) {
        final DownloadManager downloadManager =
                UpdateManager.getInstance().getImageLoader().getDownloader();
        if (downloadManager != null) {
            final String spname = DownloadInfoStore.prefsFileName(info.package_name);
            final long id = SharedPref.getLong(context, spname, "id", -1);
            // The id saved in this package's prefs file defaults to -1, meaning no earlier
            // download. A non-negative id that is still downloading returns false. With no
            // downloader, the check is skipped and the download starts.
            if (id >= 0) {
                final int status = downloadManager.queryDownloadStatus(context, id);
                if (downloadManager.isDownloading(status)) return false;
            }
        }

        return UpdateRecord.getInstance(context).startDownload(info.package_name,
            getApkFile(context, info), false);
    }

    public static void deleteApk(final Context context, final NoxInfo info) {
        final File apk = getApkFile(context, info);
        if (apk != null) {
            //noinspection ResultOfMethodCallIgnored
            apk.delete();
        }
    }

    public static int getApkVersionCode(Context context, String location) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageArchiveInfo(location, 0);
        // -1 when the path does not parse as an APK.
        return info == null ? -1 : info.versionCode;
    }

    public static File getDownloadFile(Context context, String packageName) {
        return UpdateRecord.getInstance(context).getFile(packageName);
    }

    public static String getApkSignature(Context context, String location) {
        PackageInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            info = manager.getPackageArchiveInfo(location, PackageManager.GET_SIGNATURES);
        } catch (Exception ignored) {
        }
        // Parse exceptions are swallowed. Returns null when no package info was read; otherwise
        // returns the signature digest from PackageUtils.
        return info == null ? null : PackageUtils.computeSignatureMd5(info.signatures);
    }

    public static String getApkKey(Context context, String location) {
        return PackageUtils.getPackageSignatureHash(context, location);
    }
}
