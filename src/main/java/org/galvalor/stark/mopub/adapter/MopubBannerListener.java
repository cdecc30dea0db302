/*
 * Turns MoPub banner callbacks into calls on a MopubBanner loader, sharing its loading and loaded
 * flags. The first successful load passes the view to succeed. Later loads of the same loader only
 * ask the view's parent to lay out again. Each MoPub error code is mapped to a stark ErrorCode
 * before fail is called.
 */
package org.galvalor.stark.mopub.adapter;

import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import org.galvalor.stark.core.ErrorCode;

class MopubBannerListener implements MoPubView.BannerAdListener {

    final MopubBanner.MopubBannerLoader loader;

    MopubBannerListener(MopubBanner.MopubBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        // Cleared on success and on failure alike, before the loader is told the outcome.
        loader.loading = false;
        // loaded makes succeed run once per loader. For example, a second onBannerLoaded only
        // reaches requestLayout, so the new content is measured in its existing parent.
        if (loader.loaded) {
            if (banner != null) {
                ViewGroup parent = (ViewGroup) banner.getParent();
                if (parent != null) {
                    parent.requestLayout();
                }
            }
        } else {
            loader.loaded = true;
            loader.succeed(banner);
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        loader.loading = false;
        // Several MoPub codes share one stark code: NO_FILL, NETWORK_NO_FILL and WARMUP all report
        // NETWORK_NO_FILL. Any code without a case becomes UNSPECIFIED.
        switch (errorCode) {
            case ADAPTER_CONFIGURATION_ERROR:
                loader.fail(ErrorCode.NATIVE_ADAPTER_NOT_FOUND);
                break;
            case NO_FILL:
            case NETWORK_NO_FILL:
            case WARMUP:
                loader.fail(ErrorCode.NETWORK_NO_FILL);
                break;
            case SERVER_ERROR:
            case NETWORK_INVALID_STATE:
                loader.fail(ErrorCode.SERVER_ERROR);
                break;
            case NETWORK_TIMEOUT:
                loader.fail(ErrorCode.NETWORK_TIMEOUT);
                break;
            case NO_CONNECTION:
                loader.fail(ErrorCode.CONNECTION_ERROR);
                break;
            default:
                loader.fail(ErrorCode.UNSPECIFIED);
                break;
        }
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        // A click that arrives while bannerAd is still null is dropped.
        if (loader.bannerAd != null) {
            loader.bannerAd.notifyAdClicked();
        }
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }
}
