package app.core.lua.util;

import android.content.res.Resources;

/** Pixel and dp conversion for values handed to scripts. */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
