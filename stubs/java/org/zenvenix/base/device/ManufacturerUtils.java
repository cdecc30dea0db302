// Stand-in for org.zenvenix.base.device.ManufacturerUtils (outside device-info library, no source in the tree).
package org.zenvenix.base.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class ManufacturerUtils {
    /** Makers whose phones commonly ship without Google Play services. */
    static final String[] SPECIAL_MANUFACTURERS = {"huawei", "honor"};

    public static boolean isSpecialManufacturer(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String special : SPECIAL_MANUFACTURERS) {
            if (maker.contains(special)) {
                return true;
            }
        }
        return false;
    }
}
