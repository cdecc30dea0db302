// Stand-in for the Smaato SOMA SDK (com.smaato.soma.interstitial.Interstitial): a display-format response
// makes it ready (onAdReady, or onFailedToLoadAd for an error response); show opens the ad in
// InterstitialActivity (onAdShown, onAdClicked on a tap, onAdClosed).
package com.smaato.soma.interstitial;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdResponse;
import com.smaato.soma.AdSettings;
import com.smaato.soma.UserSettings;
import com.smaato.soma.mediation.MediationEventInterstitial;
import com.smaato.soma.multiformat.InterstitialController;
import com.smaato.soma.response.status.ResponseStatus;

public class Interstitial implements InterstitialController {
    private final Context context;
    private final View interstitialView;
    private InterstitialAdListener listener;
    private MediationEventInterstitial.MediationEventInterstitialListener mediationListener;
    private AdSettings adSettings;
    private UserSettings userSettings;
    private boolean ready;
    private boolean destroyed;

    public Interstitial(Context context) {
        this.context = context;
        this.interstitialView = new FrameLayout(context);
    }

    public void setMediationEventInterstitialListener(MediationEventInterstitial.MediationEventInterstitialListener listener) {
        this.mediationListener = listener;
    }

    public View getInterstitialView() {
        return interstitialView;
    }

    public void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void prepare() {
        ready = false;
    }

    public void processReceivedAd(AdDownloader downloader, AdResponse response) {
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
