package com.miralor.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.miralor.core.UpdateManager;

import org.bridevo.sharedpref.SharedPref;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the update library recorded per package: the offered version and flags, where the check
 * came from, and the downloaded package file.
 */
public final class UpdateRecord {
    private static UpdateRecord instance;
    private final SharedPreferences prefs;

    private UpdateRecord(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nox_update_record", Context.MODE_PRIVATE);
    }

    public static synchronized UpdateRecord getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateRecord(context);
        }
        return instance;
    }

    public static UpdateRecord get(Context context) {
        return getInstance(context);
    }

    public void addPackage(String packageName) {
        Set<String> packages = new HashSet<>(prefs.getStringSet("packages", new HashSet<String>()));
        packages.add(packageName);
        prefs.edit().putStringSet("packages", packages).apply();
    }

    public void save(String packageName, int versionCode, int flags, String source) {
        prefs.edit().putInt("vc_" + packageName, versionCode).putInt("flags_" + packageName, flags)
                .putString("src_" + packageName, source).apply();
    }

    /** The last check that found (or not) an update of this app itself. */
    public void recordSelf(String packageName, String source) {
        prefs.edit().putString("src_" + packageName, source)
                .putLong("checked_" + packageName, System.currentTimeMillis()).apply();
    }

    public void recordAll(List<DownloadInfo2> items) {
        recordAll(items, null);
    }

    public void recordAll(List<DownloadInfo2> items, String source) {
        for (DownloadInfo2 info : items) {
            addPackage(info.packageName);
            save(info.packageName, info.versionCode, info.flags, source);
        }
    }

    public void clearRecord(Context context, String packageName) {
        prefs.edit().remove("vc_" + packageName).remove("flags_" + packageName).remove("src_" + packageName)
                .remove("file_" + packageName).remove("checked_" + packageName).apply();
    }

    /** The package file recorded for the package, whether or not it is complete. */
    public File getFile(String packageName) {
        String path = prefs.getString("file_" + packageName, null);
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /** The package file when it has been downloaded, else null. */
    public File getDownloadedFile(String packageName) {
        File file = getFile(packageName);
        return file != null && file.isFile() && file.length() > 0 ? file : null;
    }

    /**
     * Starts downloading the package into the file through the app's downloader. True when the file
     * is already there or the download was queued.
     */
    public boolean startDownload(final String packageName, File apk, boolean visible) {
        if (apk != null) {
            prefs.edit().putString("file_" + packageName, apk.getAbsolutePath()).apply();
            if (apk.isFile() && apk.length() > 0) {
                return true;
            }
        }
        DownloadManager downloader = UpdateManager.getInstance().getImageLoader().getDownloader();
        Context context = UpdateManager.getInstance().getContext();
        DownloadInfo2 info = DownloadInfoStore.loadInfo(context, packageName);
        if (downloader == null || TextUtils.isEmpty(info.url)) {
            return false;
        }
        final long id = downloader.enqueue(context, info.url, info.title,
                "application/vnd.android.package-archive", false, visible);
        prefs.edit().putLong("download_" + packageName, id).apply();
        SharedPref.setLong(context, DownloadInfoStore.prefsFileName(packageName), "id", id);
        if (id >= 0) {
            // The finished file becomes the package's file, which the install hand-off opens.
            downloader.addReporter(new DownloadListener.SimpleDownloadListener() {
                @Override
                public void onDownloadSuccess(long downloadId, String fileName) {
                    if (downloadId == id) {
                        prefs.edit().putString("file_" + packageName, fileName).apply();
                    }
                }
            });
            downloader.addReporter(new ReportingDownloadListener(this, id, info.url, !visible, downloader,
                    prefs.getString("src_" + packageName, null)));
            // A download that finished before the listeners were added is recorded here.
            File done = downloader.queryDownloadLocalFile(context, id);
            if (done != null) {
                prefs.edit().putString("file_" + packageName, done.getAbsolutePath()).apply();
            }
        }
        return id >= 0;
    }
}
