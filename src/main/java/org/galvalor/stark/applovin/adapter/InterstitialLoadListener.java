/*
 * Receives the AppLovin interstitial load result, stores a received ad on the wrapper, and maps
 * SDK error codes to Stark ErrorCode values.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.galvalor.stark.core.ErrorCode;

class InterstitialLoadListener implements AppLovinAdLoadListener {
    final AppLovinInterstitial.AppLovinStaticInterstitialAd ad;

    InterstitialLoadListener(AppLovinInterstitial.AppLovinStaticInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // Stored before succeed so that a show() triggered by the success already finds an ad to
        // render.
        ad.ad = appLovinAd;
        ad.succeed(ad);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        ErrorCode newCode;
        // Only the four listed codes map to specific values; for example 204 becomes
        // NETWORK_NO_FILL, while any other code, such as -1, becomes UNSPECIFIED.
        switch (errorCode) {
            case -103:
                newCode = ErrorCode.NETWORK_INVALID_REQUEST;
                break;
            case 204:
                newCode = ErrorCode.NETWORK_NO_FILL;
                break;
            case -400:
                newCode = ErrorCode.CONNECTION_ERROR;
                break;
            case -500:
                newCode = ErrorCode.NETWORK_TIMEOUT;
                break;
            default:
                newCode = ErrorCode.UNSPECIFIED;
                break;
        }
        ad.fail(newCode);
    }
}
