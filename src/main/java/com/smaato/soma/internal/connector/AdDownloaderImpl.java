// Stand-in for the Smaato SOMA SDK (com.smaato.soma.internal.connector.AdDownloaderImpl): a request with
// an ad space id gets a plain local ad of the requested format on the main thread (a multi-format
// interstitial comes as a display ad, a native request with a title and text and no images); without one it gets an error response
// (UNKNOWN_PUBLISHER_OR_ADSPACE_ID). Each listener, and each weakly held one still alive, hears the response.
package com.smaato.soma.internal.connector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smaato.soma.AdDownloader;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.AdResponse;
import com.smaato.soma.AdSettings;
import com.smaato.soma.AdType;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.UserSettings;
import com.smaato.soma.mediation.MediationEventInterstitial;
import com.smaato.soma.nativead.NativeAdData;
import com.smaato.soma.response.status.ResponseStatus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AdDownloaderImpl implements AdDownloader {
    private final List<AdListenerInterface> listeners = new ArrayList<>();
    private final List<WeakReference<AdListenerInterface>> listenerReferences = new ArrayList<>();
    private AdSettings adSettings = new AdSettings();
    private UserSettings userSettings = new UserSettings();
    private View interstitialView;
    private boolean destroyed;

    public AdDownloaderImpl(Context context) {
    }

    @Override
    public void addAdListener(AdListenerInterface listener) {
        listeners.add(listener);
    }

    @Override
    public void addAdListenerReference(WeakReference<AdListenerInterface> listener) {
        listenerReferences.add(listener);
    }

    @Override
    public void setAdSettings(AdSettings adSettings) {
        this.adSettings = adSettings;
    }

    @Override
    public void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    @Override
    public AdSettings getAdSettings() {
        return adSettings;
    }

    @Override
    public UserSettings getUserSettings() {
        return userSettings;
    }

    @Override
    public void loadNewAd() {
        final String requestId = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                AdResponse response;
                if (adSettings.getAdspaceId() <= 0) {
                    response = new AdResponse(requestId, ResponseStatus.ERROR, ErrorCode.UNKNOWN_PUBLISHER_OR_ADSPACE_ID, null);
                } else if (adSettings.getAdType() == AdType.NATIVE) {
                    response = new AdResponse(requestId, ResponseStatus.SUCCESS, ErrorCode.NO_ERROR, AdType.NATIVE,
                            new NativeAdData("Ad", "A plain local ad", null, null), null);
                } else {
                    AdType type = adSettings.getAdType() == AdType.MULTI_AD_FORMAT_INTERSTITIAL ? AdType.DISPLAY : adSettings.getAdType();
                    response = new AdResponse(requestId, ResponseStatus.SUCCESS, ErrorCode.NO_ERROR, type);
                }
                List<AdListenerInterface> hearing = new ArrayList<>(listeners);
                for (WeakReference<AdListenerInterface> reference : listenerReferences) {
                    AdListenerInterface listener = reference.get();
                    if (listener != null && !hearing.contains(listener)) {
                        hearing.add(listener);
                    }
                }
                for (AdListenerInterface listener : hearing) {
                    listener.onReceiveAd(AdDownloaderImpl.this, response);
                }
            }
        });
    }

    public MediationEventInterstitial.MediationEventInterstitialListener getMediationEventInterstitialListener() {
        return null;
    }

    public void setInterstitialView(View interstitialView) {
        this.interstitialView = interstitialView;
    }

    @Override
    public void destroy() {
        destroyed = true;
        listeners.clear();
        listenerReferences.clear();
    }
}
