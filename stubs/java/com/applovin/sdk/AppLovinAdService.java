// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdService): there is no ad server, so a request for any zone is
// filled with a plain local ad on the main thread (a request without zone fails as no fill).
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class AppLovinAdService {
    private static long nextId = 1;

    public void loadNextAdForZoneId(final String zoneId, final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(zoneId)) {
                    listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
                    return;
                }
                listener.adReceived(newAd(zoneId));
            }
        });
    }

    /** A plain local ad of the zone. */
    public static synchronized AppLovinAd newAd(final String zoneId) {
        final long id = nextId++;
        return new AppLovinAd() {
            @Override
            public String getZoneId() {
                return zoneId;
            }

            @Override
            public long getAdIdNumber() {
                return id;
            }
        };
    }
}
