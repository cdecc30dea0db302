/*
 * Receives Flurry native ad callbacks for one FlurryNativeLoader and converts them into that
 * loader's outcomes. A fetched ad is passed to succeed, and a null fetch or any error is passed to
 * fail. Clicks and impressions go to the loader's wrapped ad once it exists; the fullscreen, exit
 * and expand events are ignored.
 */
package org.galvalor.stark.flurry;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeListener;

import org.galvalor.stark.core.ErrorCode;

class FlurryNativeAdListener implements FlurryAdNativeListener {

    final FlurryNative.FlurryNativeLoader loader;

    FlurryNativeAdListener(FlurryNative.FlurryNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFetched(FlurryAdNative flurryAdNative) {
        // A null ad is treated as a failure with UNSPECIFIED rather than handed on.
        if (flurryAdNative == null) {
            loader.fail(ErrorCode.UNSPECIFIED);
            return;
        }

        loader.succeed(flurryAdNative);
    }

    @Override
    public void onShowFullscreen(FlurryAdNative flurryAdNative) {

    }

    @Override
    public void onCloseFullscreen(FlurryAdNative flurryAdNative) {

    }

    @Override
    public void onClicked(FlurryAdNative flurryAdNative) {
        // staticAd is set only in onStarkAdSucceed, so a click that arrives earlier is dropped;
        // impressions below follow the same rule.
        if (loader.staticAd != null)
            loader.staticAd.notifyAdClicked();
    }

    @Override
    public void onImpressionLogged(FlurryAdNative flurryAdNative) {
        if (loader.staticAd != null)
            loader.staticAd.notifyAdImpressed();
    }

    @Override
    public void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType flurryAdErrorType, int i) {
        // Every Flurry error type and code maps to NETWORK_NO_FILL; the arguments are not
        // inspected.
        loader.fail(ErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onAppExit(FlurryAdNative flurryAdNative) {

    }

    @Override
    public void onCollapsed(FlurryAdNative flurryAdNative) {

    }

    @Override
    public void onExpanded(FlurryAdNative flurryAdNative) {

    }
}
