/*
 * Resource lookups through the application context from AppContextHolder, for callers without a
 * context of their own. Each method returns null, or 0 for colors, when that context is not yet
 * available.
 */
package com.fennomex.camera.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.Nullable;

import com.fennomex.camera.common.AppContextHolder;

public class ResourceTextUtils {


    @Nullable
    public static Resources getResources() {
        return getAppContext() != null ? getAppContext().getResources() : null;
    }

    private static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    @Nullable
    public static String getString(int resId) {
        return getResources() != null ? getResources().getString(resId) : null;
    }

    @Nullable
    public static Drawable getDrawable(int resId) {
        if (getResources() != null) {
            // API 22 and later take a theme argument; passing null loads the drawable without
            // theme attributes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                return getResources().getDrawable(resId, null);
            }
            return getResources().getDrawable(resId);
        }
        return null;
    }

    public static int getColor(int resId) {
        if (getResources() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getResources().getColor(resId, null);
            }
            return getResources().getColor(resId);
        }
        // 0 is also a valid color value (fully transparent), so callers cannot tell a missing
        // context from such a color.
        return 0;
    }

    @Nullable
    public static String getString(int resId, Object... formatArgs) {
        return getResources() != null ? getResources().getString(resId, formatArgs) : null;
    }
}
