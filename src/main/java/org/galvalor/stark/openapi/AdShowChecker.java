/*
 * Decides whether an ad may be shown for a placement, unit and ad type.
 */
package org.galvalor.stark.openapi;

public interface AdShowChecker {
    boolean canShowAd(String placementId, String unitId, AdType adType);
}
