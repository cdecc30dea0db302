/*
 * Shared slot for the interstitial being shown; the show task sets it, the delegate reads it, and
 * destroy clears it.
 */
package org.galvalor.stark.chartboost.adapter;

import org.galvalor.stark.core.interstitial.InterstitialAd2;

public class InterstitialHolder {
    public static InterstitialAd2 currentAd;

}
