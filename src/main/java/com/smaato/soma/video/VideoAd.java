// Stand-in for the Smaato SOMA SDK (com.smaato.soma.video.VideoAd): a video-format response makes it ready
// (onAdReady, or onFailedToLoadAd for an error response); show plays a plain local ad in the SDK's
// full-screen screen (onAdShown, onAdClicked on a tap, onVideoCompleted and onAdClosed on close).
package com.smaato.soma.video;

import android.content.Context;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdResponse;
import com.smaato.soma.AdSettings;
import com.smaato.soma.UserSettings;
import com.smaato.soma.interstitial.InterstitialActivity;
import com.smaato.soma.multiformat.InterstitialController;
import com.smaato.soma.response.status.ResponseStatus;

public class VideoAd implements InterstitialController {
    private final Context context;
    private VideoAdListener listener;
    private AdSettings adSettings;
    private UserSettings userSettings;
    private boolean ready;
    private boolean destroyed;

    public VideoAd(Context context) {
        this.context = context;
    }

    public void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadReceivedAd(AdDownloader downloader, AdResponse response) {
        ready = !destroyed && response.getStatus() == ResponseStatus.SUCCESS;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onAdReady();
        } else {
            listener.onFailedToLoadAd();
        }
    }

    @Override
    public boolean isReady() {
        return ready && !destroyed;
    }

    @Override
    public void show() {
        if (!isReady()) {
            return;
        }
        ready = false;
        InterstitialActivity.show(context, new InterstitialActivity.Session() {
            @Override
            public void onOpened() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onVideoCompleted();
                    listener.onAdClosed();
                }
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
