// Stand-in for Facebook Audience Network: the shared load/show logic of the stand-in full-screen formats (interstitial, rewarded video).
// There is no ad server, so a request for any placement is filled with a plain local ad (a request
// without placement fails as no fill); show() opens AudienceNetworkActivity, and the listener
// hears displayed/impression, click and dismissed as from the network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

abstract class FullScreenAds implements Ad {
    final Context context;
    final String placementId;
    final Handler main = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;
    boolean destroyed;

    FullScreenAds(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    abstract AdListener listener();

    abstract void onOpened();

    abstract void onClosed();

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        loaded = false;
        shown = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                AdListener l = listener();
                if (destroyed || l == null) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    l.onError(FullScreenAds.this, AdError.NO_FILL);
                    return;
                }
                loaded = true;
                l.onAdLoaded(FullScreenAds.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !shown && !destroyed;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed || shown;
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        shown = true;
        AudienceNetworkActivity.show(context, "Ad", new AudienceNetworkActivity.Session() {
            @Override
            public void onOpened() {
                FullScreenAds.this.onOpened();
            }

            @Override
            public void onClicked() {
                AdListener l = listener();
                if (l != null) {
                    l.onAdClicked(FullScreenAds.this);
                }
            }

            @Override
            public void onClosed() {
                FullScreenAds.this.onClosed();
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }
}
