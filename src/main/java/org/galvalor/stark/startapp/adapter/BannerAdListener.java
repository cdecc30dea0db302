/*
 * Forwards StartApp banner callbacks to the owning StartAppBannerLoader. A received ad completes
 * the load with the loader's own banner field, not the view argument. A failure is reported as
 * NETWORK_NO_FILL, and a click goes to the loader's static ad.
 */
package org.galvalor.stark.startapp.adapter;

import android.view.View;

import com.startapp.android.publish.ads.banner.BannerListener;

import org.galvalor.stark.core.ErrorCode;

class BannerAdListener implements BannerListener {

    final StartAppLiteBanner.StartAppBannerLoader loader;

    BannerAdListener(StartAppLiteBanner.StartAppBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onReceiveAd(View view) {
        loader.succeed(loader.banner);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        loader.fail(ErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onClick(View view) {
        loader.staticAd.notifyAdClicked();
    }
}
