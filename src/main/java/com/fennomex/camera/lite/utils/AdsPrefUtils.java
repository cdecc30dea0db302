/*
 * Reads and clears a boolean preference flag that defaults to true when unset. The flag is cleared
 * only when the caller passes type 2 and the flag is still set.
 */
package com.fennomex.camera.lite.utils;

import android.content.Context;

import org.bridevo.sharedpref.SharedPref;

public class AdsPrefUtils {
    public static boolean isPreAdsEnabled(Context context) {
        return SharedPref.getBoolean(context, "cut_edit_sp_file_name", "pre_g_a_d_s", true);
    }


    /**
     * Any type other than 2 yields false without reading preferences, so only type 2 can ever
     * clear the flag.
     */
    private static boolean isPreAdsEnabledFor(Context context, int photoEdit) {
        boolean enabled = false;
        if (photoEdit == 2) {
            enabled = isPreAdsEnabled(context);
        }

        return enabled;
    }

    public static void disablePreAdsForType(Context context, int photoEdit) {
        if (isPreAdsEnabledFor(context, photoEdit)) {
            SharedPref.setBoolean(context, "cut_edit_sp_file_name", "pre_g_a_d_s", false);
        }

    }
}
