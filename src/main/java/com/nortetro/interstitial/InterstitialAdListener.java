/*
 * Interstitial callbacks: the generic ad callbacks plus onAdDismissed, which is called on the
 * close event.
 */
package com.nortetro.interstitial;

import com.nortetro.base.GenericAdListener;

public interface InterstitialAdListener extends GenericAdListener<InterstitialAd> {

    void onAdDismissed(InterstitialAd ad);

}
