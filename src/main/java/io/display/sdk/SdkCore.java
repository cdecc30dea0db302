// Stand-in for the display.io SDK's controller (io.display.sdk.SdkCore): starts with an app id (reported to
// the init listener on the main thread, once the stand-in client's placement list has come through the
// bundled PlacementsResponseListener), knows every placement asked for once started, hands requests to
// the SdkClient stand-in and holds the lock of the ad on screen; logs, gives the bundled ads the app
// context and the screen size, and keeps a usage session while the app is in the foreground (the bundled
// CoreStateAdapter).
package io.display.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.display.sdk.callback.SdkInitListener;
import io.display.sdk.exception.AdLockException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SdkCore {
    private static SdkCore instance;
    final Map<String, AdProvider> placements = new HashMap<>();
    private final SdkClient client = new SdkClient();
    private SdkInitListener initListener;
    private String appId;
    private boolean initialized;
    private boolean adLock;
    private Context context;
    private CoreStateAdapter stateAdapter;
    boolean started;
    boolean startPending = true;
    boolean paused;
    private long sessionStart;
    public final DeviceInfo deviceInfo = new DeviceInfo();

    /** The screen the ads are shown on. */
    public class DeviceInfo {
        public int getScreenWidth() {
            return metrics().widthPixels;
        }

        public int getScreenHeight() {
            return metrics().heightPixels;
        }

        private DisplayMetrics metrics() {
            return context.getResources().getDisplayMetrics();
        }
    }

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

    /**
     * Starts with the app id: sessions follow the app's foreground, crashes from inside the SDK are reported, and the app's placement list
     * (PlacementsResponseListener) marks the SDK ready and tells the init listener.
     */
    public void init(Activity activity, final String appId) {
        this.context = activity.getApplicationContext();
        if (stateAdapter == null) {
            stateAdapter = new CoreStateAdapter(this);
            activity.getApplication().registerActivityLifecycleCallbacks(stateAdapter);
        }
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof UncaughtExceptionReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionReporter(this, Thread.getDefaultUncaughtExceptionHandler()));
        }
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
                client.getPlacements(appId, new PlacementsResponseListener(SdkCore.this));
            }
        });
    }

    /** The app came to the foreground: a usage session starts. */
    void startSession() {
        sessionStart = System.currentTimeMillis();
        log("session started", 0, "io.display.sdk");
    }

    void stopSession() {
        if (sessionStart > 0) {
            log("session ended after " + (System.currentTimeMillis() - sessionStart) + " ms", 0, "io.display.sdk");
            sessionStart = 0;
        }
    }

    void notifyPlacementsReady() {
        initialized = true;
        if (initListener != null) {
            initListener.onInit();
        }
    }

    public String getAppId() {
        return appId;
    }

    public Context getContext() {
        return context;
    }

    public boolean isReady() {
        return initialized;
    }

    /** Level 0 debug, 1 info, 2 warning, 3 error. */
    public void log(String message, int level, String tag) {
        Log.println(level >= 3 ? Log.ERROR : level == 2 ? Log.WARN : level == 1 ? Log.INFO : Log.DEBUG, tag, message);
    }

    public void logError(String message, String stackTrace, JSONObject details) {
        Log.e("io.display.sdk", message + (details != null ? " " + details : "") + (stackTrace != null && !stackTrace.isEmpty() ? "\n" + stackTrace : ""));
    }

    public void logError(String message) {
        logError(message, "", null);
    }

    /** A crash from inside the SDK, with its stack trace. */
    void reportCrash(String message, String stackTrace) {
        logError(message, stackTrace, null);
    }

    public void reportError(String message, String stackTrace) {
        logError(message, stackTrace, null);
    }

    public synchronized AdProvider getAdHandler(String placementId) {
        return placements.get(placementId);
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

    public synchronized boolean acquireAdLock() {
        if (adLock) {
            return false;
        }
        adLock = true;
        return true;
    }

    public synchronized void releaseAdLock() {
        adLock = false;
    }

    /** Drops the placements' last ad requests. */
    public synchronized void onDestroy() {
        for (AdProvider placement : placements.values()) {
            placement.clearRequest();
        }
    }
}
