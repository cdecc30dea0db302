// Stand-in for the display.io SDK's controller (io.display.sdk.SdkCore): starts with an app id (reported to
// the init listener on the main thread), knows every placement asked for once started, hands requests to
// the SdkClient stand-in and holds the lock of the ad on screen.
package io.display.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.display.sdk.callback.SdkInitListener;
import io.display.sdk.exception.AdLockException;
import io.display.sdk.exception.SdkException;

import java.util.HashMap;
import java.util.Map;

public class SdkCore {
    private static SdkCore instance;
    private final Map<String, AdProvider> placements = new HashMap<>();
    private final SdkClient client = new SdkClient();
    private SdkInitListener initListener;
    private String appId;
    private boolean initialized;
    private boolean adLock;

    public static synchronized SdkCore getInstance() {
        if (instance == null) {
            instance = new SdkCore();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitListener(SdkInitListener listener) {
        this.initListener = listener;
    }

    public void init(Activity activity, final String appId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId)) {
                    if (initListener != null) {
                        initListener.onInitError("no app id");
                    }
                    return;
                }
                SdkCore.this.appId = appId;
                initialized = true;
                if (initListener != null) {
                    initListener.onInit();
                }
            }
        });
    }

    public String getAppId() {
        return appId;
    }

    public SdkClient getClient() {
        return client;
    }

    public synchronized AdProvider getPlacement(String placementId) throws SdkException {
        if (!initialized) {
            throw new SdkException("SDK not initialized");
        }
        if (TextUtils.isEmpty(placementId)) {
            throw new SdkException("no placement id");
        }
        AdProvider placement = placements.get(placementId);
        if (placement == null) {
            placement = new AdProvider(placementId);
            placements.put(placementId, placement);
        }
        return placement;
    }

    public synchronized void checkPlacement(String placementId) throws SdkException, AdLockException {
        if (!placements.containsKey(placementId)) {
            throw new SdkException("unknown placement " + placementId);
        }
        if (adLock) {
            throw new AdLockException("an ad is on screen");
        }
    }

    synchronized boolean acquireAdLock() {
        if (adLock) {
            return false;
        }
        adLock = true;
        return true;
    }

    synchronized void releaseAdLock() {
        adLock = false;
    }

    /** Drops the placements' last ad requests. */
    public synchronized void onDestroy() {
        for (AdProvider placement : placements.values()) {
            placement.clearRequest();
        }
    }
}
