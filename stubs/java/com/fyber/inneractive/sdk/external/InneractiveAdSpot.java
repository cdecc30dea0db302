// Stand-in for the Fyber Inneractive SDK (com.fyber.inneractive.sdk.external.InneractiveAdSpot): a spot with its unit controllers.
// There is no ad server: after the SDK started, a request for a spot id fills it with a plain local
// ad on the main thread and selects its first unit controller (no spot id fails with NO_FILL, an
// SDK not started with SDK_INTERNAL_ERROR); the ad is used up once shown.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class InneractiveAdSpot {
    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    private final List<InneractiveUnitController> controllers = new ArrayList<>();
    private RequestListener requestListener;
    private InneractiveUnitController selected;
    private String spotId;
    private boolean ready;
    private boolean destroyed;

    InneractiveAdSpot() {
    }

    public void addUnitController(InneractiveUnitController controller) {
        controller.spot = this;
        controllers.add(controller);
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void requestAd(final InneractiveAdRequest request) {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                RequestListener l = requestListener;
                spotId = request == null ? null : request.getSpotId();
                if (TextUtils.isEmpty(spotId) || controllers.isEmpty()) {
                    if (l != null) {
                        l.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.NO_FILL);
                    }
                    return;
                }
                if (!InneractiveAdManager.wasInitialized()) {
                    if (l != null) {
                        l.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.SDK_INTERNAL_ERROR);
                    }
                    return;
                }
                selected = controllers.get(0);
                ready = true;
                if (l != null) {
                    l.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public String getSpotId() {
        return spotId;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return selected;
    }

    void consume() {
        ready = false;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        controllers.clear();
    }
}
