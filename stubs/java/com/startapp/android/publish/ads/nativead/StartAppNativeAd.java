// Stand-in for the StartApp SDK (com.startapp.android.publish.ads.nativead.StartAppNativeAd): a native request is filled
// with as many plain local ads as the preferences ask (fails while the SDK has no app id).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final Context context;
    private final ArrayList<NativeAdDetails> ads = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        this.context = context;
    }

    public void loadAd(final NativeAdPreferences preferences, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                if (!StartAppSDK.isInitialized()) {
                    errorMessage = "SDK not initialized";
                    if (listener != null) {
                        listener.onFailedToReceiveAd(StartAppNativeAd.this);
                    }
                    return;
                }
                int n = preferences == null ? 1 : Math.max(1, preferences.getAdsNumber());
                for (int i = 0; i < n; i++) {
                    ads.add(new NativeAdDetails(i, null));
                }
                if (listener != null) {
                    listener.onReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return ads;
    }
}
