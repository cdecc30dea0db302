// Stand-in for the AppLovin SDK's native ad helper (com.applovin.api.AppLovinHelper): there is no ad server, so a native
// request for any zone is filled on the main thread with a plain local ad (texts, no images, a
// store click address); a request without zone fails with INVALID_PARAMETER.
package com.applovin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.api.entity.AppLovinAd;

public class AppLovinHelper {
    public interface AdCallback {
        void onAdFailed(AdError adError);

        void onAdLoaded(AppLovinAd ad);
    }

    public void loadAd(final Context context, final String zoneId, final AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(zoneId)) {
                    callback.onAdFailed(new AdError(AdError.INVALID_PARAMETER));
                    return;
                }
                String pkg = context != null ? context.getPackageName() : "";
                callback.onAdLoaded(new AppLovinAd("Ad", "Ad for " + zoneId, "Open", null, null,
                        "market://details?id=" + pkg + "&zone=" + zoneId));
            }
        });
    }
}
