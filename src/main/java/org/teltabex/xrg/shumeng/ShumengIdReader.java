package org.teltabex.xrg.shumeng;

import android.content.Context;

/**
 * Reads the id the device-id SDK stores under "device_id" in the preferences named after the
 * package (the file ShumengIdPoller watches); "" until it is there.
 */
public final class ShumengIdReader {

    private ShumengIdReader() {
    }

    public static String getId(Context context) {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("device_id", "");
    }
}
