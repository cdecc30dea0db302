// Stand-in for the InMobi SDK (com.inmobi.ads.InMobiNative): load fills the placement with a
// plain local native ad (title, description, call to action; no images; a zero placement or an
// SDK without account fails); its primary view is a plain label; once shown it reports an
// impression, and reportAdClickAndOpenLandingPage reports the click and leaving the app.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.inmobi.sdk.InMobiSdk;

public class InMobiNative {
    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdFullScreenDismissed(InMobiNative ad);

        void onAdFullScreenWillDisplay(InMobiNative ad);

        void onAdFullScreenDisplayed(InMobiNative ad);

        void onUserWillLeaveApplication(InMobiNative ad);

        void onAdImpressed(InMobiNative ad);

        void onAdClicked(InMobiNative ad);

        void onMediaPlaybackComplete(InMobiNative ad);

        void onAdStatusChanged(InMobiNative ad);

        void onUserSkippedMedia(InMobiNative ad);
    }

    private final long placementId;
    private NativeAdListener listener;
    private boolean downloaderEnabled;
    private boolean loaded;
    private boolean impressed;

    public InMobiNative(Context context, long placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void setDownloaderEnabled(boolean enabled) {
        downloaderEnabled = enabled;
    }

    public void load(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId == 0 || !InMobiSdk.isSDKInitialized()) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus(
                            placementId == 0 ? InMobiAdRequestStatus.StatusCode.REQUEST_INVALID : InMobiAdRequestStatus.StatusCode.INTERNAL_ERROR));
                    return;
                }
                loaded = true;
                listener.onAdLoadSucceeded(InMobiNative.this);
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public String getAdTitle() {
        return loaded ? "Ad" : null;
    }

    public String getAdDescription() {
        return loaded ? "Ad for placement " + placementId : null;
    }

    public String getAdCtaText() {
        return loaded ? "Open" : null;
    }

    /** The stand-in ads are not app installs. */
    public boolean isAppDownload() {
        return false;
    }

    public String getAdIconUrl() {
        return null;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        if (!loaded) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText(getAdTitle());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!impressed && listener != null) {
            impressed = true;
            listener.onAdImpressed(this);
        }
        return view;
    }

    public void reportAdClickAndOpenLandingPage() {
        if (loaded && listener != null) {
            listener.onAdClicked(this);
            listener.onUserWillLeaveApplication(this);
        }
    }

    public void destroy() {
        loaded = false;
    }
}
