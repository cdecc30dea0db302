/*
 * Handles the banner fragment's ad and banner messages on the handler's thread, and skips all work
 * once the host activity is gone, finishing or destroyed.
 */
package com.fennomex.camera.lite.home.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.fennomex.camera.lite.globalprop.CameraHomeBanner;
import com.fennomex.camera.lite.home.BannerBean;

import org.interlaken.common.net.NetworkUtils;

class HomeMessageHandlerCallback implements Handler.Callback {

    final HomeBannerFragment fragment;

    HomeMessageHandlerCallback(HomeBannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            // Returning true marks each message as handled, so the Handler never falls back to its
            // own handleMessage.
            return true;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        switch (msg.what) {
            case 1:
                fragment.loadAd();
                break;
            case 2: {
                // When offline, the default banner is shown. When online, the next banner is
                // tagged before display, and a null result leaves the current banner as it is.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    fragment.bannerView.setBannerData(CameraHomeBanner.getInstance().defaultBanner);
                    return true;
                }
                BannerBean bannerBean = CameraHomeBanner.getInstance().nextBanner();
                if (bannerBean != null) {
                    bannerBean.remark = "banner_card";
                    fragment.bannerView.setBannerData(bannerBean);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
