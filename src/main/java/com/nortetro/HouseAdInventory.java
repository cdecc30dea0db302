/*
 * Entry point for loading a house ad for one placement. The caller gets an instance with get, sets
 * the placement and, if wanted, the dispatcher, listener and enabled flag, then calls load. load
 * serves an ad from the cache when the cache is fresh and holds a valid ad; otherwise it fetches
 * the ad list over the network, stores it, and serves the first ad. Cached results reach the
 * listener synchronously and network results asynchronously. nextAd only works after a successful
 * load.
 */
package com.nortetro;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.nortetro.entity.Ad;
import com.nortetro.helper.CpAnalytics;
import com.nortetro.helper.Util;

import org.d.core.ServiceEndpoints;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HouseAdInventory {

    private final String tag = HouseAdInventory.class.getSimpleName();

    private CrossPromotionCache cache;

    private Listener listener;

    private AdDispatcher dispatcher;

    private Context context;

    private @AdDispatcherType
    String dispatcherType;

    private @Placement
    String placement;

    private boolean enabled;

    private Map<String, AdDispatcher> dispatchers;

    private CpAnalytics analytics;

    /**
     * Starts enabled, with an empty dispatcher map that load or the setter methods fill in.
     */
    private HouseAdInventory(Context context) {
        this.context = context;
        cache = new CrossPromotionCache(this.context);
        enabled = true;
        dispatchers = new HashMap<>();
    }

    /**
     * Sets the cache lifetime for every placement, because the period key has no placement suffix.
     */
    public static void cachePeriod(Context context, long period, TimeUnit unit) {
        CrossPromotionCache cache = new CrossPromotionCache(context);
        cache.setCachePeriod(period, unit);
    }

    /**
     * Returns a new instance on each call, so configuration and loaded state are not shared
     * between callers.
     */
    public static HouseAdInventory get(Context context) {
        return new HouseAdInventory(context);
    }

    public HouseAdInventory dispatcherType(@AdDispatcherType String type) {
        this.dispatcherType = type;
        return this;
    }

    public HouseAdInventory enabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public HouseAdInventory fixedDelayDispatcher(FixedDelayAdDispatcher fixedDelayDispatcher) {
        dispatchers.put(AdDispatcherType.FIXED_DELAY, fixedDelayDispatcher);
        return this;
    }

    public List<Ad> getAdsFromCache(String placement) {
        return cache.getCacheData(placement);
    }

    public HouseAdInventory listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Falls back to a listener that ignores both callbacks, so results are dropped silently when
     * none was set.
     */
    private Listener getListener() {
        if (listener == null) {
            listener = new Listener() {

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdFailToLoad(AdError error) {
                }
            };
        }

        return listener;
    }

    public void load() {
        // Clears the loaded flag first, so nextAd is refused until this load succeeds, even if an
        // earlier load had succeeded.
        markNotLoaded();
        if (!enabled) {
            getListener().onAdFailToLoad(new AdError("Placement is disabled", AdError.ERROR_PLACEMENT_DISABLED));
            return;
        }

        if (TextUtils.isEmpty(placement)) {
            getListener().onAdFailToLoad(new AdError("Placement name must be set", AdError.ERROR_PLACEMENT_NAME_NOT_SET));
            return;
        }

        // The log methods below do nothing until this line has run at least once.
        analytics = new CpAnalytics(context, placement);

        if (TextUtils.isEmpty(dispatcherType)) {
            dispatcherType = AdDispatcherType.FIXED_DELAY;
        }

        // An unknown type string falls to the default branch and gets a fixed-delay dispatcher
        // with delay 3, stored under that unknown key. A dispatcher supplied earlier through a
        // setter is kept as it is.
        if (!dispatchers.containsKey(dispatcherType)) {
            switch (dispatcherType) {
                case AdDispatcherType.FIXED_DELAY: {
                    dispatchers.put(AdDispatcherType.FIXED_DELAY, new FixedDelayAdDispatcher(context, 3));
                    break;
                }

                case AdDispatcherType.PERIODIC: {
                    dispatchers.put(AdDispatcherType.PERIODIC, new PeriodicAdDispatcher(context, 5, TimeUnit.MINUTES));
                    break;
                }

                default: {
                    dispatchers.put(dispatcherType, new FixedDelayAdDispatcher(context, 3));
                }
            }
        }

        // The placement has to be set before getAd, because the dispatcher reads its cache keys by
        // placement.
        dispatcher = dispatchers.get(dispatcherType);
        dispatcher.setPlacement(placement);
        // get ad from dispatcher
        Ad ad = dispatcher.getAd();

        // Serving from the cache still requires a connection. An expired cache, or one with no
        // valid ad, goes to the server instead, and the request's outcome decides which callback
        // fires.
        if (!cache.isCacheExpired(placement) && ad != null) {
            // use cached data
            if (!Util.isConnected(context)) {
                getListener().onAdFailToLoad(
                        new AdError("No internet connection", AdError.ERROR_NO_INTERNET));
                return;
            }

            adLoaded = true;
            getListener().onAdLoaded(ad);
        } else {
            // data from server
            requestAds();
        }
    }

    public void logInterAdClick() {
        if (analytics != null) {
            analytics.logInterAdClick();
        }
    }

    public void logInterAdError() {
        if (analytics != null) {
            analytics.logInterAdError();
        }
    }

    public void logInterAdImpress() {
        if (analytics != null) {
            analytics.logInterAdImpress();
        }
    }

    public void logInterAdSuccess() {
        if (analytics != null) {
            analytics.logInterAdSuccess();
        }
    }

    public void logNativeAdClick() {
        if (analytics != null) {
            analytics.logNativeAdClick();
        }
    }

    public void logNativeAdError() {
        if (analytics != null) {
            analytics.logNativeAdError();
        }
    }

    public void logNativeAdImpress() {
        if (analytics != null) {
            analytics.logNativeAdImpress();
        }
    }

    public void logNativeAdSuccess() {
        if (analytics != null) {
            analytics.logNativeAdSuccess();
        }
    }

    /**
     * Set to true only just before the listener receives onAdLoaded, on either the cache path or
     * the network path.
     */
    private boolean adLoaded = false;

    private void markNotLoaded() {
        adLoaded = false;
    }

    /**
     * Advances the dispatcher by one ad, which also restarts its request count or its period.
     */
    public Ad nextAd() {
        if (!adLoaded) {
            getListener().onAdFailToLoad(new AdError("Ad has not been loaded", AdError.ERROR_AD_HAS_NOT_BEEN_LOADED));
            return null;
        }

        return dispatcher.nextAd();
    }

    public HouseAdInventory periodicDispatcher(PeriodicAdDispatcher periodicDispatcher) {
        dispatchers.put(AdDispatcherType.PERIODIC, periodicDispatcher);
        return this;
    }

    public HouseAdInventory placement(@Placement  String placement) {
        this.placement = placement;
        return this;
    }

    private void requestAds() {
        Map<String, String> params = new HashMap<>();
        // The query sends the package name and the placement, plus t=true only for test builds.
        params.put("id", context.getPackageName());
        params.put("p", placement);
        if (Util.isTestVersion(context)) {
            params.put("t", "true");
        }
        AndroidNetworking
                .get(ServiceEndpoints.get(context, "house.ad.url"))
                .addQueryParameter(params)
                .build()
                .getAsString(new StringRequestListener() {

                    @Override
                    public void onResponse(String response) {
                        // Blank bodies and a literal empty JSON array are rejected before anything
                        // is written, so the previously cached list is kept.
                        if (TextUtils.isEmpty(response) || response.trim().isEmpty()) {
                            getListener().onAdFailToLoad(new AdError("Response is blank!", AdError.ERROR_BLANK_RESPONSE));
                            return;
                        }

                        if (response.equals("[]")) {
                            getListener().onAdFailToLoad(new AdError("Response is Ads empty", AdError.ERROR_ADS_EMPTY));
                            return;
                        }

                        // Resetting after the new data is stored restarts rotation at index 0, so
                        // an index from the old list cannot point into the new one. The ad can
                        // still be null if every listed app is installed.
                        cache.putCacheData(placement, response);
                        // force rebuild dispatcher cache
                        dispatcher.reset();
                        Ad ad = dispatcher.getAd();
                        if (ad != null) {
                            adLoaded = true;
                            getListener().onAdLoaded(ad);
                        } else {
                            getListener().onAdFailToLoad(new AdError("Ads empty", AdError.ERROR_ADS_EMPTY));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.i("",  "onError: ");
                        // The networking library's own error code is passed through as the AdError
                        // code.
                        getListener().onAdFailToLoad(new AdError(anError.getErrorDetail(), anError.getErrorCode()));
                    }
                });
    }

    public interface Listener {

        void onAdLoaded(Ad ad);

        void onAdFailToLoad(AdError error);
    }

}
