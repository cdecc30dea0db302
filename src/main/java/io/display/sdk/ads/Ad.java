// Stand-in for the display.io SDK's ad (io.display.sdk.ads.Ad): an interstitial entry of the ad server's
// answer becomes the bundled ad object its format names (AdFactory2: "html"/"jsTag"/"mraidTag" the MRAID
// WebView interstitial, "videoVast" the video one); preload loads it and reports when its page is in,
// showAd opens it in DioActivity while holding the SDK's ad lock and passes on its shown/click/close events.
package io.display.sdk.ads;

import android.content.Context;

import io.display.sdk.DioActivity;
import io.display.sdk.DioGenericActivity;
import io.display.sdk.callback.AdEventListener;
import io.display.sdk.callback.AdEventListener2;
import io.display.sdk.exception.AdLoadException;
import io.display.sdk.SdkException;

import org.json.JSONObject;

public class Ad {
    public abstract static class OnPreloadListener {
        public abstract void onReady();

        public abstract void onLoaded();

        public abstract void onError();
    }

    private final BaseAd ad;
    private String tag;
    private OnPreloadListener preloadListener;
    private AdEventListener eventListener;
    private boolean preloading;
    private boolean loaded;
    private boolean shown;

    private Ad(BaseAd ad) {
        this.ad = ad;
    }

    public static Ad create(String tag, JSONObject ad, JSONObject offering) {
        if (!"interstitial".equals(ad.optString("type"))) {
            return null;
        }
        BaseAd built = AdFactory2.createAd(ad.optString("format"), ad.optString("placementId"), ad.optJSONObject("data"), offering);
        if (built == null) {
            return null;
        }
        Ad created = new Ad(built);
        created.tag = tag;
        return created;
    }

    public void setPlacementId(String placementId) {
        ad.placementId = placementId;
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
        ad.preloadListeners.add(new BaseAd.OnPreloadListener() {
            @Override
            public void onSuccess() {
                if (loaded) {
                    return;
                }
                loaded = true;
                if (preloadListener != null) {
                    preloadListener.onLoaded();
                }
            }

            @Override
            public void onPreloaded() {
                onSuccess();
            }

            @Override
            public void onError() {
                if (preloadListener != null) {
                    preloadListener.onError();
                }
            }
        });
        ad.initAd();
    }

    public boolean isLoaded() {
        return loaded && !shown;
    }

    public void setEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    public void showAd(Context context) {
        AdEventListener2 events = new AdEventListener2() {
            @Override
            public void onAdShown(BaseAd shownAd) {
                if (eventListener != null) {
                    eventListener.onAdShown(Ad.this);
                }
            }

            @Override
            public void onAdClick(BaseAd clickedAd) {
                if (eventListener != null) {
                    eventListener.onAdClick(Ad.this);
                }
            }

            @Override
            public void onAdCompleted(BaseAd completedAd) {
            }

            @Override
            public void onAdFailed(BaseAd failedAd) {
            }
        };
        ad.adListener = events;
        ad.eventListener = events;
        ad.showRequested = true;
        boolean opened = false;
        if (isLoaded()) {
            try {
                ad.checkShown(context);
                opened = DioActivity.show(context, new DioActivity.Session() {
                    @Override
                    public void onOpened(DioGenericActivity activity) throws SdkException {
                        ad.show(activity);
                    }

                    @Override
                    public void onClosed() {
                        if (eventListener != null) {
                            eventListener.onAdCompleted(Ad.this);
                            eventListener.onAdClose(Ad.this);
                        }
                    }
                });
            } catch (AdLoadException e) {
                opened = false;
            }
        }
        if (!opened) {
            if (eventListener != null) {
                eventListener.onAdFailedToShow(this);
            }
            return;
        }
        shown = true;
    }
}
