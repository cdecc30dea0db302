/*
 * Bridges AdMob banner events to the lite banner loader. The SDK's integer failure code becomes a
 * library ErrorCode passed to fail. The first onAdLoaded delivers the loader's ad view through
 * succeed. Leaving the app is reported as a click on the loader's static ad if that ad has been
 * created. The loader's pending flag, set on the first load, makes every later load only request a
 * layout pass from the view's parent.
 */
package org.galvalor.stark.admob.adapter;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.galvalor.stark.core.ErrorCode;

 class AdmobLiteBannerAdListener extends AdListener {
    /**
     * Target of all callbacks; its pending flag is both read and written here.
     */
    final AdmobLiteBanner.AdmobBannerAdLoader liteBannerAdLoader;

    AdmobLiteBannerAdListener(AdmobLiteBanner.AdmobBannerAdLoader adLoader) {
        liteBannerAdLoader = adLoader;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        ErrorCode errorCode;
        // For example, ERROR_CODE_NO_FILL becomes NETWORK_NO_FILL, and any code not listed maps to
        // UNSPECIFIED.
        switch (i) {
            case AdRequest.ERROR_CODE_INVALID_REQUEST: {
                errorCode = ErrorCode.NETWORK_INVALID_REQUEST;
                break;
            }
            case AdRequest.ERROR_CODE_NETWORK_ERROR: {
                errorCode = ErrorCode.CONNECTION_ERROR;
                break;
            }
            case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
                errorCode = ErrorCode.INTERNAL_ERROR;
                break;
            }
            case AdRequest.ERROR_CODE_NO_FILL: {
                errorCode = ErrorCode.NETWORK_NO_FILL;
                break;
            }
            default: {
                errorCode = ErrorCode.UNSPECIFIED;
                break;
            }
        }
        liteBannerAdLoader.fail(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        if (liteBannerAdLoader.staticAd != null) {
            liteBannerAdLoader.staticAd.notifyAdClicked();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Already delivered once: a later load only relayouts the banner's parent
        if (liteBannerAdLoader.pending) {
            if(liteBannerAdLoader.adView != null) {
                // A parent that is present is cast to ViewGroup; a detached view has a null parent
                // and is skipped.
                ViewGroup group = (ViewGroup) liteBannerAdLoader.adView.getParent();
                if(group != null) {
                    group.requestLayout();
                }
            }
        } else {
            // The flag is set before succeed, so every later onAdLoaded takes the relayout branch
            // instead of delivering the view again.
            liteBannerAdLoader.pending = true;
            liteBannerAdLoader.succeed(liteBannerAdLoader.adView);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
