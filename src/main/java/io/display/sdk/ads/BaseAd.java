// Stand-in for the display.io SDK's ad base class (io.display.sdk.ads.BaseAd) under its bundled ads
// (InterstitialAd2, VideoAd): holds the ad's JSON and settings, the showing activity, the listeners, the
// preload state, calls tracking beacons on a background thread, and opens a web click URL in the SDK's
// landing page (DioActivity with the URL).
package io.display.sdk.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

import com.iab.omid.library.displayio.adsession.AdSession;

import io.display.sdk.DioActivity;
import io.display.sdk.DioGenericActivity;
import io.display.sdk.SdkCore;
import io.display.sdk.callback.AdEventListener2;
import io.display.sdk.exception.AdLoadException;
import io.display.sdk.SdkException;
import io.display.sdk.mraid.OpenMeasurementManager;
import io.display.sdk.mraid2.AdMarker;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseAd {
    public abstract static class OnPreloadListener {
        public abstract void onSuccess();

        public abstract void onPreloaded();

        public abstract void onError();
    }

    public abstract static class OnFinishListener {
        public abstract void onFinish();
    }

    public abstract static class OnErrorListener {
        public abstract void onError();
    }

    /** The ad's close button as the ad sees it: shown, it lets the activity close on back. */
    public class CloseButton {
        public void setVisible(boolean visible) {
            if (activity != null) {
                activity.setCloseEnabled(visible);
            }
        }
    }

    public String placementId;
    public String adId;
    protected JSONObject adData;
    protected JSONObject settings;
    public WeakReference<Context> contextRef = new WeakReference<>(null);
    public DioGenericActivity activity;
    public AdEventListener2 adListener;
    public AdEventListener2 eventListener;
    public OnErrorListener errorListener;
    public List<OnPreloadListener> preloadListeners = new ArrayList<>();
    public final CloseButton closeButton = new CloseButton();
    protected OnFinishListener finishListener = new EmptyFinishListener();
    public boolean showRequested;
    protected boolean filled;
    protected boolean loaded;
    private String format;
    private String type;
    private AdSession omSession;

    public BaseAd(String placementId, JSONObject data, JSONObject params) {
        this.placementId = placementId;
        this.adData = data != null ? data : new JSONObject();
        this.settings = params != null ? params : new JSONObject();
        this.adId = this.adData.optString("adId");
    }

    public abstract void initAd();

    public abstract void show(Context context) throws SdkException;

    public void onPause() {
    }

    public void onResume() {
    }

    public String getPlacementType() {
        return isInterstitial() ? "interstitial" : "inline";
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isInterstitial() {
        return this instanceof AdMarker;
    }

    public boolean isBanner() {
        return !isInterstitial();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isExpanded() {
        return false;
    }

    public Context getContext() {
        return contextRef.get();
    }

    public int getAdWidth() {
        return dpToPx(adData.optInt("w", 320));
    }

    public int getAdHeight() {
        return dpToPx(adData.optInt("h", 480));
    }

    public int dpToPx(int dp) {
        Context context = SdkCore.getInstance().getContext();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public String getBackgroundStyle() {
        return "opaque";
    }

    protected void checkShown(Context context) throws AdLoadException {
        this.contextRef = new WeakReference<>(context);
    }

    /** The page of an HTML ad has loaded: the ad has fill and its preload listeners hear it. */
    public void onPageLoaded() {
        filled = true;
        for (OnPreloadListener listener : preloadListeners) {
            listener.onSuccess();
        }
        finishLoad();
    }

    public void useFallback() {
        finishLoad();
    }

    public void finishLoad() {
        loaded = true;
        finishListener.onFinish();
    }

    public void attachSession(AdSession session) {
        this.omSession = session;
    }

    /** The ad is on screen: impression to Open Measurement and the ad server, then the listener. */
    public void showContent() {
        OpenMeasurementManager.getInstance().sendImpression(omSession);
        fireImpressionBeacon();
        if (adListener != null) {
            adListener.onAdShown(this);
        }
    }

    protected void fireImpressionBeacon() {
        String impressionUrl = adData.optString("imp");
        if (impressionUrl.length() > 0) {
            callBeacon(impressionUrl);
        }
    }

    public void openClickUrl(String url) {
        Context context = activity != null ? activity : getContext();
        if (context == null) {
            return;
        }
        if (adListener != null) {
            adListener.onAdClick(this);
        }
        Intent intent;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            intent = new Intent(context, DioActivity.class)
                    .putExtra("clk", url)
                    .putExtra("appId", SdkCore.getInstance().getAppId())
                    .putExtra("cpnId", adId);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
        }
    }

    public void callBeacon(final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException | IllegalArgumentException e) {
                    SdkCore.getInstance().log("beacon failed: " + url, 1, "io.display.sdk.ads");
                }
            }
        }).start();
    }

    public void onStop() {
    }

    public void destroy() {
        if (activity != null) {
            activity.finish();
        }
    }
}
