/*
 * Tells whether a context is an Activity that is finishing or, when
 * AppConfig2.destroyedCheckEnabled is set, already destroyed; any non-Activity context, including
 * null, yields false.
 */
package com.fennomex.camera.common.util;

import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.utils.AppConfig2;

public class ActivityStateUtils {

    /**
     * check activity isFinishing or destroyed.
     */
    public static boolean isFinishedOrDestroyed(Context context) {
        boolean result = false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                result = true;
            } else if (AppConfig2.destroyedCheckEnabled && activity.isDestroyed()) {
                result = true;
            }
        }
        return result;
    }
}
