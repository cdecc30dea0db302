/*
 * Receives the result of preloading a native ad's images and finishes the loader's request.
 * onLoaded assigns each returned image to the icon or main image slot by exact url match, logs
 * success and hands the ad to notifyLoadSucceed. A null or empty list, and onStart itself, log
 * IMAGE_DOWNLOAD_FAILURE and call loadAdFail. Both paths first clear the loader's loading-image
 * flag.
 */
package org.galvalor.stark.core.natives;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.AdImage;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.PreloadCallback;

public final class ImagePrepareCallback implements PreloadCallback {
    final AbstractNativeAdLoader loader;

    final String iconUrl;

    final BaseStaticNativeAd nativeAd;

    final String mainImageUrl;

    final NativeAd2 logEvent;

    /**
     * Passed to notifyLoadSucceed as the listener argument; it has the same type as nativeAd.
     */
    final BaseStaticNativeAd adLoadListener;

    ImagePrepareCallback(AbstractNativeAdLoader loader, String iconUrl, BaseStaticNativeAd nativeAd, String mainImageUrl, NativeAd2 logEvent, BaseStaticNativeAd adLoadListener) {
        this.loader = loader;
        this.iconUrl = iconUrl;
        this.nativeAd = nativeAd;
        this.mainImageUrl = mainImageUrl;
        this.logEvent = logEvent;
        this.adLoadListener = adLoadListener;
    }

    @Override
    public void onLoaded(ArrayList<AdImage> images) {
        if (AbstractNativeAdLoader.Companion.getDEBUG()) {
            Log.d("Stark.AbstractNativeAdLoader", "prepare image succeed");
        }
        // The flag is cleared before any other work so that it is reset on both the success branch
        // and the failure branch.
        this.loader.setLoadingNativeImage(false);
        if (images != null && !images.isEmpty()) {
            int size = images.size();
            if (AbstractNativeAdLoader.Companion.getDEBUG()) {
                Log.d("Stark.AbstractNativeAdLoader", "prepared imageContainers size = " + size);
            }
            // For example, two images whose urls equal iconUrl and mainImageUrl fill both slots,
            // while an image matching both urls fills only the icon; a null image or an unmatched
            // url is skipped.
            for (int i = 0; i < size; i++) {
                AdImage image = images.get(i);
                String url = image != null ? image.getUrl() : null;
                if (AbstractNativeAdLoader.Companion.getDEBUG()) {
                    Log.d("Stark.AbstractNativeAdLoader", "prepared url = " + url);
                }
                // Match each downloaded image to the icon or main image slot by its url
                if (!TextUtils.isEmpty(url) && url.equals(this.iconUrl)) {
                    this.nativeAd.setIconImage(image);
                } else if (!TextUtils.isEmpty(url) && url.equals(this.mainImageUrl)) {
                    this.nativeAd.setMainImage(image);
                }
            }
            if (AbstractNativeAdLoader.Companion.getDEBUG()) {
                Log.d("Stark.AbstractNativeAdLoader", "prepared Image > onAdLoaded ");
            }
            // Success is reported once at least one image has arrived, even if none of them
            // matched either url.
            this.loader.onLogPrepareImageEvent(this.logEvent, ErrorCode.RESULT_0K);
            this.loader.notifyLoadSucceed(this.adLoadListener, this.nativeAd);
        } else {
            onStart();
        }
    }

    @Override
    public void onStart() {
        this.loader.setLoadingNativeImage(false);
        if (AbstractNativeAdLoader.Companion.getDEBUG()) {
            Log.d("Stark.AbstractNativeAdLoader", "prepare image failed");
        }
        this.loader.onLogPrepareImageEvent(this.logEvent, ErrorCode.IMAGE_DOWNLOAD_FAILURE);
        this.loader.loadAdFail(ErrorCode.IMAGE_DOWNLOAD_FAILURE);
    }
}
