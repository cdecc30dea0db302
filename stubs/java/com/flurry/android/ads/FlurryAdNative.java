// Stand-in for the Flurry SDK (com.flurry.android.ads.FlurryAdNative): there is no ad server, so fetching an ad space
// after the agent started fills it with a plain local native ad (headline, summary, call to
// action; the image asset has no address); before that, or without ad space, it fails to fetch.
// Setting the tracking view logs the impression; a tap on that view reports a click.
package com.flurry.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurryAdNative {
    private final String adSpace;
    private FlurryAdNativeListener listener;
    private final Map<String, FlurryAdNativeAsset> assets = new HashMap<>();
    private View trackingView;
    private boolean impressionLogged;

    public FlurryAdNative(Context context, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdNativeListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!FlurryAgent.isSessionActive() || TextUtils.isEmpty(adSpace)) {
                    listener.onError(FlurryAdNative.this, FlurryAdErrorType.FETCH, 20);
                    return;
                }
                put("headline", "Ad");
                put("summary", "Ad for " + adSpace);
                put("callToAction", "Open");
                put("secHqImage", null);
                listener.onFetched(FlurryAdNative.this);
            }
        });
    }

    private void put(String name, String value) {
        assets.put(name, new FlurryAdNativeAsset(name, value));
    }

    public boolean isReady() {
        return !assets.isEmpty();
    }

    public FlurryAdNativeAsset getAsset(String name) {
        return assets.get(name);
    }

    public void setTrackingView(View view) {
        removeTrackingView();
        trackingView = view;
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClicked(FlurryAdNative.this);
                }
            }
        });
        if (!impressionLogged && listener != null) {
            impressionLogged = true;
            listener.onImpressionLogged(this);
        }
    }

    public void removeTrackingView() {
        if (trackingView != null) {
            trackingView.setOnClickListener(null);
            trackingView = null;
        }
    }

    public void destroy() {
        removeTrackingView();
        assets.clear();
    }
}
