/*
 * Turns AppLovin banner load results into loader outcomes. A received ad completes the loader, and
 * a numeric failure code is first mapped to the shared ErrorCode values and then used to fail the
 * loader.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.galvalor.stark.core.ErrorCode;

class BannerLoadListener implements AppLovinAdLoadListener {
    final AppLovinLiteBanner.AppLovinBannerAdLoader adLoader;

    BannerLoadListener(AppLovinLiteBanner.AppLovinBannerAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // The AppLovin ad object passed in is ignored; success is reported with the loader's own
        // adView field instead.
        adLoader.succeed(adLoader.adView);
    }

    @Override
    public void failedToReceiveAd(int i) {
        final ErrorCode error;

        // Raw AppLovin error codes
        switch (i) {
            case 204:
                error = ErrorCode.NETWORK_NO_FILL;
                break;
            case -103:
                error = ErrorCode.NETWORK_INVALID_REQUEST;
                break;
            case -400:
                error = ErrorCode.CONNECTION_ERROR;
                break;
            case -500:
                error = ErrorCode.NETWORK_TIMEOUT;
                break;
            // Any code other than the four listed, for example -1 or 0, is reported as
            // UNSPECIFIED.
            default:
                error = ErrorCode.UNSPECIFIED;
                break;
        }
        adLoader.fail(error);
    }
}
