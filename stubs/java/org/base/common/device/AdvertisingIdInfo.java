// Stand-in for the advertising-id holder (org.base.common, not in the tree): Play services' ad id
// can't be had here, so no id is known and tracking is not limited.
package org.base.common.device;

public final class AdvertisingIdInfo {
    public static String aaid;
    public static boolean limitAdTracking;

    private AdvertisingIdInfo() {
    }
}
