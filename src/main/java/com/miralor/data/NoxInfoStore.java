package com.miralor.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import com.miralor.update.DownloadInfo2;
import com.miralor.update.DownloadInfoStore;

import org.d.device.PackageUtils;

/**
 * The stored update of a package with its installed version.
 */
public final class NoxInfoStore {
    private NoxInfoStore() {
    }

    /** Null when no update of the package is stored. */
    public static Pair<NoxInfo, DownloadInfo2> loadInfoPair(Context context, String packageName) {
        DownloadInfo2 info = DownloadInfoStore.loadInfo(context, packageName);
        if (info == null || info.flags == -1 || info.packageName == null) {
            return null;
        }
        PackageInfo installed = PackageUtils.getPackageInfo2(context, packageName);
        return new Pair<>(new NoxInfo(info, installed), info);
    }
}
