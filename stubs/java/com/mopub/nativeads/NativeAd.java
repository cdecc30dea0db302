// Stand-in for the MoPub SDK (com.mopub.nativeads.NativeAd): a loaded native ad; prepare on a view
// records the impression once (listener onImpression) and turns taps on the view into clicks.
package com.mopub.nativeads;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class NativeAd {
    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    private final BaseNativeAd baseNativeAd;
    private final Set<String> mImpressionTrackers = new HashSet<>();
    private MoPubNativeEventListener listener;
    private boolean impressed;
    private boolean destroyed;

    NativeAd(BaseNativeAd baseNativeAd, String impressionTracker) {
        this.baseNativeAd = baseNativeAd;
        mImpressionTrackers.add(impressionTracker);
    }

    public BaseNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) {
        this.listener = listener;
    }

    public void prepare(final View view) {
        if (destroyed || view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !destroyed) {
                    listener.onClick(v);
                }
            }
        });
        if (!impressed) {
            impressed = true;
            if (listener != null) {
                listener.onImpression(view);
            }
        }
    }

    public void clear(View view) {
        if (view != null) {
            view.setOnClickListener(null);
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
