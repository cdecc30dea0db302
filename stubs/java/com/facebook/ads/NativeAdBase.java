// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAdBase): there is no ad server, so a native request for any
// placement is filled with a plain local ad (headline, body and call to action text); once its
// views are registered it logs an impression, and a tap on a registered view reports a click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    final Context context;
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean destroyed;
    private final List<View> registered = new ArrayList<>();

    NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NativeAdListener l = listener;
                if (destroyed || l == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    l.onError(NativeAdBase.this, AdError.NO_FILL);
                    return;
                }
                loaded = true;
                l.onMediaDownloaded(NativeAdBase.this);
                l.onAdLoaded(NativeAdBase.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public String getAdHeadline() {
        return loaded ? "Ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad for " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getAdvertiserName() {
        return loaded ? "Advertiser" : null;
    }

    void register(View main, List<View> clickViews) {
        unregisterView();
        List<View> views = clickViews != null ? clickViews : java.util.Collections.singletonList(main);
        for (View v : views) {
            if (v == null) {
                continue;
            }
            registered.add(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!destroyed && listener != null) {
                        listener.onAdClicked(NativeAdBase.this);
                    }
                }
            });
        }
        if (!destroyed && listener != null) {
            listener.onLoggingImpression(this);
        }
    }

    public void unregisterView() {
        for (View v : registered) {
            v.setOnClickListener(null);
        }
        registered.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
    }
}
