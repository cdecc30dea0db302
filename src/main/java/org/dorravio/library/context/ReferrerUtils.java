package org.dorravio.library.context;

import android.content.Context;
import android.os.Build;

/**
 * Device facts that go with referrer and channel reports.
 */
public final class ReferrerUtils {
    private ReferrerUtils() {
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
}
