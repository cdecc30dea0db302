/*
 * Loads the native ad, reusing a cached ad when it is still usable. load checks that slot 0 is
 * enabled and that the request interval kept in preferences has passed. requestAd cancels any
 * earlier request, then either serves the cached ad through useCachedAd or builds a new request
 * whose listener hands the result to the callback. release tears down the request and keeps the
 * cached ad only while it is unused, unexpired and not destroyed.
 */
package org.galvalor.splash.sdk.a.loader;

import android.content.Context;

import org.galvalor.splash.sdk.a.callback.LoadCallback;
import org.galvalor.splash.sdk.config.AdConfigHelper;
import org.galvalor.splash.sdk.config.AdSettings2;
import org.galvalor.splash.sdk.h.SplashPrefs;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeAdOptions2;

public class NativeAdLoader {
    private static NativeAdLoader instance;
    NativeAd2 ad;
    private Context context;
    private org.galvalor.stark.openapi.NativeAdLoader nativeRequest;
    
    private NativeAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Lazily creates one shared loader. Only the first caller's context is used, converted to its
     * application context.
     */
    public static NativeAdLoader getInstance(Context context) {
        if(instance == null) {
            synchronized(NativeAdLoader.class) {
                if(instance == null) {
                    instance = new NativeAdLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void destroyAd(NativeAd2 nativeAd) {
        nativeAd.clearView(null);
        nativeAd.setEventListener(null);
        nativeAd.destroy();
    }

    private void requestAd(LoadCallback<NativeAd2> callback) {
        org.galvalor.stark.openapi.NativeAdLoader.Builder builder;
        NativeAdOptions2 options;
        AdSettings2.getInstance(this.context).getStrategy(0);
        String placementId = AdSettings2.getInstance(this.context).getPlacementId(0);
        long timeout = AdSettings2.getInstance(this.context).getTimeoutMillis(0);
        long maxWaitTime = AdSettings2.getInstance(this.context).getBestIntervalMillis(0);
        AdSettings2.getInstance(this.context).getEcpmLevel(0);
        // The earlier request is detached and destroyed first, so a late result from it cannot
        // reach its old callback.
        if(nativeRequest != null) {
            nativeRequest.loadWithListener(null);
            nativeRequest.destroy();
        }
        // A usable cached ad is given to the callback right away, and no new request is made.
        if(!useCachedAd(callback)) {
            builder = new org.galvalor.stark.openapi.NativeAdLoader.Builder(this.context, "M-Splash-S-0021",
                    AdConfigHelper.getInstance(this.context).getPlacementId("M-Splash-S-0021"));
            options = new NativeAdOptions2.Builder().setMaxWaitTime(maxWaitTime).setTimeout(timeout).setShowTitle(true).setAllowVideo(true).setPlacementId(placementId).build();
            builder.setOptions(options);
            nativeRequest = builder.build();
            nativeRequest.loadWithListener(new NativeAdListener2(this, callback));
            nativeRequest.load();
        }
        // The time is saved for both cached and fresh loads, so serving a cached ad also starts a
        // new interval.
        SplashPrefs.setLongValue(this.context, "sp_native_last_request_time", System.currentTimeMillis());
    }

    public void release() {
        if(this.nativeRequest != null) {
            this.nativeRequest.loadWithListener(null);
            this.nativeRequest.destroy();
        }
        if(this.ad != null) {
            this.ad.setEventListener(null);
            this.ad.clearView(null);
            // The cached ad is kept for reuse only if it was not clicked, shown, expired or
            // destroyed. Otherwise it is destroyed and dropped.
            if(this.ad.isRecordedClicked() || this.ad.isRecordedImpression() || this.ad.isExpired() || this.ad.isDestroyed()) {
                this.ad.destroy();
                this.ad = null;
            }
        }
    }

    public boolean useCachedAd(LoadCallback<NativeAd2> callback) {
        boolean retval = false;
        NativeAd2 ad = this.ad;
        // An ad that is missing, destroyed, expired, clicked or shown is unusable. If it is
        // non-null, it is destroyed and cleared, and false is returned.
        if(ad == null || ad.isDestroyed() || this.ad.isExpired() || this.ad.isRecordedClicked() || this.ad.isRecordedImpression()) {
            NativeAd2 ad2 = this.ad;
            if(ad2 != null) {
                this.destroyAd(ad2);
                this.ad = null;
            }
        } else {
            // A usable ad always returns true, but it is handed over and cleared only when a
            // callback is given. With a null callback, it stays cached.
            retval = true;
            if(callback != null) {
                callback.onSuccess(this.ad);
                this.ad = null;
            }
        }
        return retval;
    }

    public void load(LoadCallback<NativeAd2> callback) {
        if(!AdSettings2.getInstance(this.context).isEnabled(0)) {
            return;
        }
        if(!this.shouldRequest()) {
            return;
        }
        this.requestAd(callback);
    }

    public boolean shouldRequest() {
        long now = System.currentTimeMillis();
        long lastRequest = SplashPrefs.getLongValue(this.context, "sp_native_last_request_time");
        if(now - lastRequest > AdSettings2.getInstance(this.context).getIntervalMillis(0)) {
            return true;
        }
        // A stored time ahead of the clock, as after the clock is set back, also allows a request.
        return now < lastRequest;
    }
}
