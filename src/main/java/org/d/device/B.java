package org.d.device;

import android.content.Context;

/**
 * Short-named package-time helpers (the ones of PackageUtils) as the push client calls them.
 */
public final class B {
    private B() {
    }

    public static long a(Context context, String packageName) {
        return PackageUtils.getPackageFirstInstallTime(context, packageName);
    }

    public static long d(Context context, String packageName) {
        return PackageUtils.getPackageLastUpdateTime(context, packageName);
    }
}
