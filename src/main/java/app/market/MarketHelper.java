/*
 * Static checks on whether an update can go through the Play Store and whether the app counts as
 * sideloaded.
 */
package app.market;

import android.content.Context;

import com.miralor.data.NoxInfo;

import org.common.utils.device.DeviceUtils;
import org.d.device.LocaleUtils;

public class MarketHelper {
    /**
     * True only when the info prefers Play Store updates and the store is both installed and
     * enabled.
     */
    public static boolean canUpdateViaPlayStore(Context context, NoxInfo noxInfo) {
        boolean preferUpdateThroughGP = noxInfo.preferUpdateThroughGP();
        boolean hasPlayStore = DeviceUtils.isPlayStoreInstalled(context);
        boolean isGpAvailable = DeviceUtils.isPlayStoreEnabled(context);
        return preferUpdateThroughGP && hasPlayStore && isGpAvailable;
    }


    public static boolean isSideloaded(Context context) {
        boolean localeAllowSideload = LocaleUtils.isSideloadAllowed(context);
        // getInstallerPackageName may return null; calling equals on the literal treats that case
        // as not installed by the Play Store.
        boolean isGoogleStoreInstaller = "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        return !isGoogleStoreInstaller && localeAllowSideload;
    }
}
