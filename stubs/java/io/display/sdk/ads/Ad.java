// Stand-in for the display.io SDK's ad (io.display.sdk.ads.Ad): an interstitial entry of the ad server's
// answer becomes a plain local ad; preload readies it on the main thread, showAd opens it in DioActivity
// (shown, clicked on a tap, closed) while holding the SDK's ad lock.
package io.display.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.display.sdk.DioActivity;
import io.display.sdk.callback.AdEventListener;
import io.display.sdk.exception.SdkException;

import org.json.JSONObject;

public class Ad {
    public abstract static class OnPreloadListener {
        public abstract void onReady();

        public abstract void onLoaded();

        public abstract void onError();
    }

    private String placementId;
    private String tag;
    private OnPreloadListener preloadListener;
    private AdEventListener eventListener;
    private boolean preloading;
    private boolean loaded;
    private boolean shown;

    public static Ad create(String tag, JSONObject ad, JSONObject offering) {
        if (!"interstitial".equals(ad.optString("type"))) {
            return null;
        }
        Ad created = new Ad();
        created.tag = tag;
        return created;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPreloadListener(OnPreloadListener listener) {
        this.preloadListener = listener;
    }

    public void preload() throws SdkException {
        if (preloading) {
            throw new SdkException("ad already preloaded");
        }
        preloading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (preloadListener != null) {
                    preloadListener.onLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded && !shown;
    }

    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    public void showAd(Context context) {
        if (!isLoaded() || !DioActivity.show(context, new DioActivity.Session() {
            @Override
            public void onOpened() {
                if (eventListener != null) {
                    eventListener.onAdShown(Ad.this);
                }
            }

            @Override
            public void onClicked() {
                if (eventListener != null) {
                    eventListener.onAdClick(Ad.this);
                }
            }

            @Override
            public void onClosed() {
                if (eventListener != null) {
                    eventListener.onAdCompleted(Ad.this);
                    eventListener.onAdClose(Ad.this);
                }
            }
        })) {
            if (eventListener != null) {
                eventListener.onAdFailedToShow(this);
            }
            return;
        }
        shown = true;
    }
}
