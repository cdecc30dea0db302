/*
 * isAllowed returns true for any ad type and id.
 */
package org.galvalor.stark.core.util2;

public class PlacementChecker {

    public static boolean isAllowed(String adType, String adId) {
        return true;
    }
}
