/*
 * Load callback for interstitials that receives the loaded ad on success or an ErrorCode on
 * failure.
 */
package org.galvalor.stark.core.interstitial;

import org.galvalor.stark.core.AdLoadCallback;
import org.galvalor.stark.core.ErrorCode;

public interface InterstitialListener extends AdLoadCallback<InterstitialAd2> {
    void onAdLoaded(InterstitialAd2 ad);

    @Override
    void onAdFailed(ErrorCode errorCode);
}
