package com.fennomex.camera.lite.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dp and sp sizes to pixels for the current display.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return com.fennomex.camera.common.util.CommonUtils.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
