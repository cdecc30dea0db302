package org.zenlatec.analytics.util;

import android.content.Context;

/**
 * The name an upload of the app's own (not a module's) goes under: the package name.
 */
public final class ModuleHelper {
    private ModuleHelper() {
    }

    public static String getModuleName(Context context) {
        return context.getPackageName();
    }
}
