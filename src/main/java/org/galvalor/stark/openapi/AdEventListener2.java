/*
 * Interstitial event listener that also receives an AdMeta when an ad has loaded.
 */
package org.galvalor.stark.openapi;

public interface AdEventListener2 extends InterstitialEventListener {
    void onAdLoaded(AdMeta adMeta);
}
