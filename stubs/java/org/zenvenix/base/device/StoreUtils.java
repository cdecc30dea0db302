// Stand-in for org.zenvenix.base.device.StoreUtils (outside device-info library, no source in the tree).
package org.zenvenix.base.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class StoreUtils {
    static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * True when the Google Play Store app is installed and enabled on this device.
     */
    public static boolean isStoreAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(PLAY_STORE_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
