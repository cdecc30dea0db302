/*
 * Turns AppLovin reward-ad load results into outcomes on the static reward ad. Success completes
 * it, and a numeric failure code is mapped to a shared ErrorCode that fails it. The mapping table
 * is the same as the banner load listener's.
 */
package org.galvalor.stark.applovin.adapter;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import org.galvalor.stark.core.ErrorCode;

class RewardLoadListener implements AppLovinAdLoadListener {
    final AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd;

    RewardLoadListener(AppLovinRewardAd.AppLovinStaticRewardAd staticRewardAd) {
        this.staticRewardAd = staticRewardAd;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        // The static reward ad passes itself as the success result; the AppLovin ad argument is
        // not used.
        staticRewardAd.succeed(staticRewardAd);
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
            // Codes outside the listed four, for example 0, fall back to UNSPECIFIED.
            default:
                error = ErrorCode.UNSPECIFIED;
                break;
        }
        staticRewardAd.fail(error);
    }
}
