/*
 * Builds interstitial ads by type string and defines the two ad kinds it can return. createAd
 * sends "html", "jsTag" and "mraidTag" to MraidHtmlAd and "videoVast" to VastVideoAd, tagging each
 * with a format. MraidHtmlAd sets up its MRAID view in createView, checks the container and web
 * view in checkShown, and puts the container into the activity in show. VastVideoAd builds the
 * player, registers completion, skip, timeout, start and restart listeners, then starts playback.
 * Both show methods cast the given context to an SDK activity type, so callers must pass one.
 */
package io.display.sdk.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;

import io.display.sdk.DioActivity;
import io.display.sdk.DioGenericActivity;
import io.display.sdk.SdkCore;
import io.display.sdk.mraid.CloseableAdView;
import io.display.sdk.mraid2.AdMarker;
import io.display.sdk.mraid2.BaseVideoAd;
import io.display.sdk.mraid2.InterstitialAd2;
import io.display.sdk.callback.AdEventListener2;
import io.display.sdk.exception.AdLoadException;
import io.display.sdk.SdkException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdFactory2 {
    // Returns null when there is no context, the device has no WebView or the type is unknown
    static BaseAd createAd(String adType, String placementId, JSONObject props, JSONObject initData) {
        Context context = SdkCore.getInstance().getContext();
        if (context != null && context.getPackageManager().hasSystemFeature("android.software.webview")) {
            BaseAd ad;
            // Reached only when a context with WebView support exists; a null adType here throws
            // NullPointerException from the string switch.
            switch (adType) {
                // All three tag types share one ad class and all report the format "html".
                case "html":
                case "jsTag":
                case "mraidTag":
                    ad = new MraidHtmlAd(placementId, props, initData);
                    ad.setFormat("html");
                    return ad;
                case "videoVast":
                    ad = new VastVideoAd(placementId, props, initData);
                    ad.setFormat("videoVast");
                    return ad;
                default:
                    break;
            }
        }
        return null;
    }

    static class MraidHtmlAd extends InterstitialAd2 implements AdMarker {

        public MraidHtmlAd(String placementId, JSONObject props, JSONObject initData) {
            super(placementId, props, initData);
        }

        @Override
        public void createView() {
            this.mraidView.setProperty("closeButton", true);
            this.mraidView.setProperty("rotate", false);
            this.mraidView.setProperty("mraidAd", true);
            this.mraidView.setProperty("vastAd", true);
            // 5 dp of padding goes on the content view below, while the view's own paddingX and
            // paddingY properties are zeroed.
            int adPadding = dpToPx(5);
            this.mraidView.setProperty("paddingY", 0);
            this.mraidView.setProperty("paddingX", 0);
            // The countdown setting is in seconds and defaults to 5; for example, 5 becomes 5000
            // ms for closeButtonDelay.
            int closeButtonDelay = this.settings.optInt("xButtonCountdown", 5);
            int closeButtonDelayMillis = closeButtonDelay * 1000;
            this.mraidView.setProperty("closeButtonDelay", closeButtonDelayMillis);
            this.mraidView.setCloseListener(new CloseListener(this));
            this.mraidView.setOpenListener(new OpenListener(this));
            View contentView = mraidView.getContentView();
            // Without a content view, no padding or background is applied.
            if (contentView != null) {
                contentView.setPadding(adPadding, adPadding, adPadding, adPadding);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The background cannot be set before API 16
                    GradientDrawable adBackground = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        new int[]{
                            Color.parseColor("#AAAAAA"),
                            Color.parseColor("#DDDDDD")
                        });
                    adBackground.setCornerRadius(15.0F);
                    adBackground.setStroke(3, Color.parseColor("#000000"));
                    // setColor turns the drawable into a single white fill, so the final look is
                    // white with a 3-pixel black stroke and 15-pixel corners.
                    adBackground.setColor(Color.WHITE);
                    contentView.setBackground(adBackground);
                }
            }
            this.mraidView.setCloseEnabledListener(new CloseEnabler(this));
        }

        @Override
        protected void checkShown(Context context) throws AdLoadException {
            this.contextRef = new WeakReference<Context>(context);
            configureWebView(context);

            if (mraidView.getAdContainer() == null || this.webView == null) {
                SdkCore.getInstance().log(
                    "Mraid html ad failed to show " + this.placementId,
                    1,
                    "io.display.sdk.ads");
                AdEventListener2 listener = this.adListener;
                if (listener != null) {
                    listener.onAdFailed(this);
                }
                throw new AdLoadException();
            }
        }

        @Override
        public void show(Context context) throws SdkException {
            // Throws ClassCastException unless the context is a DioGenericActivity.
            this.activity = (DioGenericActivity) context;
            this.contextRef = new WeakReference<Context>(context);
            // An unfilled ad logs "no fill" when ready and "not yet ready" otherwise, then
            // finishes the activity rather than showing an empty screen.
            if (!this.filled) {
                if (this.ready) {
                    SdkCore.getInstance().log(
                        "Mraid html ad has no fill in placement " + this.placementId,
                        1,
                        "io.display.sdk.ads");
                } else {
                    SdkCore.getInstance().log(
                        "Mraid html ad is not yet ready in placement " + this.placementId,
                        1,
                        "io.display.sdk.ads");
                }

                this.activity.finish();
                return;
            }

            // The ad container becomes the whole activity content, and the activity is marked not
            // closable.
            this.activity.setContentView(this.mraidView.getAdContainer());
            this.activity.setOrientationListener(new OrientationListener(this));
            this.activity.setClosable(false);
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        @Override
        public void onPause() {
            // The close countdown is cancelled on pause and started again on resume; both skip the
            // call when there is no view.
            CloseableAdView cav = this.mraidView;
            if (cav != null) {
                cav.cancelCloseTimer();
            }
        }

        @Override
        public void onResume() {
            CloseableAdView cav = this.mraidView;
            if (cav != null) {
                cav.startCloseCountdown();
            }
        }

        @Override
        public void onStop() {
            // An expanded ad is torn down before the superclass stop runs.
            if (this.isExpanded() == true) {
                this.destroyAd();
            }

            super.onStop();
        }

        @Override
        public void useFallback() {
            this.setFallbackLoaded(true);
            this.fireMetric("fallback");

            for(BaseAd.OnPreloadListener listener : this.preloadListeners) {
                listener.onPreloaded();
            }

            this.finishLoad();
        }

        @Override
        public String getBackgroundStyle() {
            return "translucent";
        }
    }

    static class VastVideoAd extends BaseVideoAd implements AdMarker {
        public VastVideoAd(String placementId, JSONObject props, JSONObject initData) {
            super(placementId, props, initData);
        }

        @Override
        protected void configurePlayer() {
            // Of these flags, the player's prepare step reads soundControl (to apply volume and
            // mute) and continuous (to start continuous playback).
            videoPlayer.setProperty("soundControl", true);
            videoPlayer.setProperty("showTimer", true);
            videoPlayer.setProperty("skippable", true);
            videoPlayer.setProperty("continuous", true);
        }

        @Override
        public void show(Context context) {
            // If the SDK is not ready, only the error listener is told, and the activity is left
            // untouched.
            if (!SdkCore.getInstance().isReady()) {
                if (this.errorListener != null) {
                    this.errorListener.onError();
                }
                return;
            }

            this.contextRef = new WeakReference<Context>(context);
            // Throws ClassCastException unless the context is a DioActivity.
            this.activity = (DioActivity) context;

            try {
                // The player and its view must exist before any listener or view call below.
                createPlayer();
                setupVideoView();
                this.activity.setClosable(false);

                // Completion closes the activity 1.5 s later, while a skip closes it at once.
                this.videoPlayer.addListener(new VideoCompleteListener(this));
                this.videoPlayer.addListener(new VideoSkipListener(this));

                View videoContainer = this.videoPlayer.getView();
                videoContainer.setBackgroundColor(Color.BLACK);
                this.activity.setContentView(videoContainer);
                // The skip delay of 5 is set once the video view is in the activity.
                this.videoPlayer.setSkipDelay(5);

                this.videoPlayer.addListener(new VideoTimeoutListener(this));
                this.videoPlayer.addListener(new VideoStartListener(this));
                this.activity.setOnRestartListener(new ActivityRestartListener(this));

                // Playback starts last, so the start event reaches the VideoStartListener
                // registered just above.
                startPlayback();
            } catch (SdkException e) {
                e.printStackTrace();
                // A setup failure prints the stack trace and reports it through the error
                // listener. Any steps already done, such as content already set, stay in place.
                if (this.errorListener != null) {
                    this.errorListener.onError();
                }
            }
        }

        @Override
        public void onPause() {
            // This relies on show having set contextRef, and the weak reference must still hold
            // the context.
            Context currentContext = this.contextRef.get();
            PowerManager powerManager = (PowerManager) currentContext.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn;

            // Below API 20 the deprecated isScreenOn is used, and isInteractive from API 20 on.
            if (Build.VERSION.SDK_INT < 20) {
                isScreenOn = powerManager.isScreenOn();
            } else {
                isScreenOn = powerManager.isInteractive();
            }

            if (this.videoPlayer != null) {
                // With the screen on, for example when the user leaves the app, the video pauses.
                // With the screen off, finishLoad runs instead of a pause.
                if(isScreenOn){
                    this.videoPlayer.pause();
                } else {
                    this.finishLoad();
                }
            }
        }

        @Override
        public void onResume() {
            // Playback resumes only if a player was created.
            if(videoPlayer != null){
                this.videoPlayer.play();
            }
        }
    }
}
