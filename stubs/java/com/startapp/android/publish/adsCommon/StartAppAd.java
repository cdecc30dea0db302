// Stand-in for the StartApp SDK (com.startapp.android.publish.adsCommon.StartAppAd): there is no ad server, so a load
// without an app id given to StartAppSDK.init fails, and otherwise is filled with a plain local
// full-screen ad; showAd opens it in OverlayActivity (displayed, clicked, hidden); a rewarded
// video counts as completed when its screen closes.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.activities.OverlayActivity;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, VIDEO
    }

    private final Context context;
    private AdMode mode = AdMode.AUTOMATIC;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(final AdMode adMode, final AdEventListener listener) {
        ready = false;
        mode = adMode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!StartAppSDK.isInitialized()) {
                    errorMessage = "SDK not initialized";
                    if (listener != null) {
                        listener.onFailedToReceiveAd(StartAppAd.this);
                    }
                    return;
                }
                ready = true;
                if (listener != null) {
                    listener.onReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!ready) {
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
            return false;
        }
        ready = false;
        OverlayActivity.show(context, new OverlayActivity.Session() {
            @Override
            public void onOpened() {
                if (listener != null) {
                    listener.adDisplayed(StartAppAd.this);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.adClicked(StartAppAd.this);
                }
            }

            @Override
            public void onClosed() {
                if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
                    videoListener.onVideoCompleted();
                }
                if (listener != null) {
                    listener.adHidden(StartAppAd.this);
                }
            }
        });
        return true;
    }
}
