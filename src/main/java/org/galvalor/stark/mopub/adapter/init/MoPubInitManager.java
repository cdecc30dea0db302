/*
 * Starts the MoPub SDK once an ad unit id is known and lets other code learn when that start has
 * finished. initialize hands the SDK an SdkInitListener bound to this singleton. Its callback
 * posts a NotifyObserversTask on the main-thread handler, which sets the static initialized flag
 * and notifies each Observer added through registerObserver.
 */
package org.galvalor.stark.mopub.adapter.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.Observable;
import java.util.Observer;

public class MoPubInitManager extends Observable {

    private static volatile MoPubInitManager instance;
    /**
     * Set to true by NotifyObserversTask; nothing shown here resets it.
     */
    public static boolean initialized = false;
    /**
     * Runs on the main looper, so observer notification from the init callback happens on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private MoPubInitManager() {
    }

    public static MoPubInitManager getInstance() {
        if (instance == null) {
            synchronized (MoPubInitManager.class) {
                if (instance == null) {
                    instance = new MoPubInitManager();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context, final String adUnitId) {
        // A null or empty id skips SDK setup, so this call leads to no observer notification.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnitId).build();
        MoPub.initializeSdk(context, sdkConfiguration, new SdkInitListener(this));
    }

    public void registerObserver(Observer o) {
        addObserver(o);
    }

    // Makes setChanged reachable for the init callback classes in this package.
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
