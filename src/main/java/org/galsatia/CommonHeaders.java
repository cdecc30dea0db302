package org.galsatia;

import android.content.Context;
import android.os.Build;

import okhttp3.Request;

/**
 * Headers every request of the library may carry: the app package and version and the platform.
 */
public class CommonHeaders {

    public static void apply(Context context, Request.Builder builder) {
        if (context != null) {
            builder.header("X-Pkg", context.getPackageName());
            try {
                builder.header("X-Ver", String.valueOf(context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode));
            } catch (Exception ignored) {
            }
        }
        builder.header("X-Os", "android-" + Build.VERSION.SDK_INT);
    }
}
