package org.galvalor.stark.openapi;

import org.galvalor.stark.core.AdCallback;

/**
 * Load listener of an interstitial handle: told once, with the loaded handle or the error.
 */
public interface InterstitialAdListener extends AdCallback<InterstitialAd2> {
}
