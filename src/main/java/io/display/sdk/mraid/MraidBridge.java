/*
 * Exposes the ad's MRAID state and commands to JavaScript in the web view. Getters answer
 * synchronously by asking the MraidAd, so its methods run on the WebView's background thread for
 * JavaScript calls. The commands close, fallback, open, playVideo, setOrientationProperties and
 * unload are instead wrapped in small Runnables and posted to the handler, so they run on that
 * handler's thread after the script call has returned. supports answers feature queries through
 * DeviceCapabilities and the package manager.
 */
package io.display.sdk.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * The javascript object to handle all mraid communication. It is added to the WebView using
 * addJavascriptInterface, so the names of each method must exactly match
 * the names expected in the JS portion of the MRAID object.
 */
public class MraidBridge {

    /**
     * Package-private so the posted Runnables can reach the ad through the bridge.
     */
    MraidAd mraidAd;
    /**
     * Supplied by the caller; its thread runs every posted command.
     */
    private Handler handler;

    public MraidBridge(Handler handler, MraidAd mraidAd) {
        this.mraidAd = mraidAd;
        this.handler = handler;
    }

    @JavascriptInterface
    public void close() {
        // Returns before the ad closes; the script sees the change only after the handler runs
        // CloseRunnable.
        handler.post(new CloseRunnable(this));
    }

    @JavascriptInterface
    public void fallback() {
        handler.post(new FallbackRunnable(this));
    }

    @JavascriptInterface
    public String getCurrentAppOrientation() {
        return mraidAd.getCurrentAppOrientation();
    }

    @JavascriptInterface
    public String getCurrentPosition() {
        return mraidAd.getCurrentPosition();
    }

    @JavascriptInterface
    public String getDefaultPosition() {
        return mraidAd.getDefaultPosition();
    }

    @JavascriptInterface
    public String getExpandProperties() {
        return mraidAd.getExpandProperties();
    }

    @JavascriptInterface
    public String getMaxSize() {
        return mraidAd.getMaxSize();
    }

    @JavascriptInterface
    public String getOrientationProperties() {
        return mraidAd.getOrientationProperties();
    }

    @JavascriptInterface
    public String getPlacementType() {
        return mraidAd.getPlacementType();
    }

    @JavascriptInterface
    public String getScreenSize() {
        return mraidAd.getScreenSize();
    }

    @JavascriptInterface
    public String getState() {
        return mraidAd.getState();
    }

    @JavascriptInterface
    public String getVersion() {
        // Fixed MRAID version reported to the script, independent of the ad.
        return "3.0";
    }

    @JavascriptInterface
    public boolean isViewable() {
        return mraidAd.isViewable();
    }

    @JavascriptInterface
    public void open(String uri) {
        handler.post(new OpenUriRunnable(this, uri));
    }

    @JavascriptInterface
    public void playVideo(String uri) {
        handler.post(new PlayVideoRunnable(this, uri));
    }

    @JavascriptInterface
    public boolean resize() {
        // Returns true without calling the ad.
        return true;
    }

    @JavascriptInterface
    public void setOrientationProperties(final String properties) {
        handler.post(new SetOrientationRunnable(this, properties));
    }

    @JavascriptInterface
    public boolean supports(String feature) {
        boolean isSupported = false;
        Context context = mraidAd.getContext();

        // Without a context every feature is reported unsupported.
        if (context == null) {
            return false;
        }

        switch (feature) {

            case "inlineVideo":
                // Inline video needs an Activity context, because the hardware-acceleration check
                // ends at the activity's window; any other context leaves it false.
                if (context instanceof Activity) {
                    isSupported = DeviceCapabilities.isViewHardwareAccelerated((Activity) context, mraidAd.getWebView());
                }
                break;

            case "sms":
            case "tel":
                // sms and tel both depend only on the device having telephony hardware.
                isSupported = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
                break;

            case "location":
                isSupported = DeviceCapabilities.hasLocationPermission(context);
                break;

            case "storePicture":
                isSupported = DeviceCapabilities.hasStoragePermission(context);
                break;

            case "calendar":
                isSupported = DeviceCapabilities.canInsertCalendarEvent(context);
                break;

            // vpaid and any unrecognised feature fall through to false.
            case "vpaid":
            default:
                break;
        }

        return isSupported;
    }

    @JavascriptInterface
    public void unload() {
        handler.post(new UnloadRunnable(this));
    }

    /**
     * Implemented by the ad that the bridge and the web view drive; its getters return the strings
     * handed straight to the script.
     */
    public interface MraidAd {
        void destroy();

        String getCurrentAppOrientation();

        String getCurrentPosition();

        String getDefaultPosition();

        String getExpandProperties();

        String getMaxSize();

        String getOrientationProperties();

        String getPlacementType();

        String getScreenSize();

        String getState();

        boolean isViewable();

        /**
         * Checked by the web view client before it marks the ad loading and schedules onReady.
         */
        boolean isLoaded();

        /**
         * Read and set by the web view client when a fallback.js request is seen.
         */
        boolean isFallbackLoaded();

        void onReady();

        void openUrl(Uri uri);

        void playVideo(Uri uri);

        void reportError(String errorString, String origin);

        void setFallbackLoaded(boolean isLoaded);

        void setLoading(boolean isLoading);

        void setOrientationProperties(String properties);

        void setState(String arg);

        void setViewable(boolean value);

        void useFallback();

        /**
         * supports returns false when this is null.
         */
        Context getContext();

        WebView getWebView();
    }
}
