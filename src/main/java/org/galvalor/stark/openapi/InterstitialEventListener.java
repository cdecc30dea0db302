package org.galvalor.stark.openapi;

/**
 * Adds a close callback to the impression and click events.
 */
public interface InterstitialEventListener extends AdEventListener3 {

    /**
     * Called when the interstitial is dismissed to return to your application.
     */
    void onAdClosed();

}
