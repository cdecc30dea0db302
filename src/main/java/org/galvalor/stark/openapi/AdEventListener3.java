package org.galvalor.stark.openapi;

/**
 * Impression and click callbacks shared by ad event listeners.
 */
public interface AdEventListener3 {

    /**
     * Called when the provider records an impression of the ad.
     */
    void onAdImpressed();

    /**
     * Called when a click on this ad is reported.
     */
    void onAdClicked();
}
