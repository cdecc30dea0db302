package org.d.device;

import android.content.Context;

/**
 * The package-time helpers of PackageUtils as the push client calls them.
 */
public final class PackageTimes {
    private PackageTimes() {
    }

    public static long getFirstInstallTime(Context context, String packageName) {
        return PackageUtils.getPackageFirstInstallTime(context, packageName);
    }

    public static long getLastUpdateTime(Context context, String packageName) {
        return PackageUtils.getPackageLastUpdateTime(context, packageName);
    }
}
