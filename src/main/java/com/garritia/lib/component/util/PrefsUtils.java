/*
 * Gives the app's private SharedPreferences file named from the package name plus
 * "_vision_preferences", where DisplayRules keeps its display records.
 */
package com.garritia.lib.component.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * SharedPreferences工具类
 */

public final class PrefsUtils {
    public static SharedPreferences getPrefs(@NonNull Context c) {
        return c.getSharedPreferences(c.getPackageName() + "_vision_preferences",
                Context.MODE_PRIVATE);
    }
}
