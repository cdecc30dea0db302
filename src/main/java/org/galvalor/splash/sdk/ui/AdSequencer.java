/*
 * Runs a fallback chain of ad loaders within a shared time budget in seconds. Each pending entry
 * names an ad kind and a timeout, and loadNext hands that timeout to the matching loader. Every
 * loader reports back through onAdSelected. A loaded model goes to the UIMonitorListener, while a
 * null result starts the next entry until the list or the budget runs out, and then onSequenceEnd
 * fires. Malformed or unknown entries call onAdSelected(null) directly, which re-enters loadNext.
 * setListener must be called before loading, because onAdSelected does nothing without a listener
 * and the chain would stall.
 */
package org.galvalor.splash.sdk.ui;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.galvalor.splash.sdk.loader.BrandManager;
import org.galvalor.splash.sdk.loader.InterstitialManager;
import org.galvalor.splash.sdk.loader.NativeManager;
import org.galvalor.splash.sdk.loader.SplashManager;
import org.galvalor.splash.sdk.ui.model.AdModel;
import org.galvalor.splash.sdk.ui.type.AdType;

public class AdSequencer implements AdListener2 {

    private Context context;
    private List<String> pending;
    private long remainingTime;//秒
    private BrandManager brandLoader;
    private NativeManager nativeLoader;
    private InterstitialManager interstitialLoader;
    private SplashManager allLoader;

    private UIMonitorListener listener;

    interface UIMonitorListener {
        void onAdLoaded(AdModel adModel);

        void onSequenceEnd();
    }

    public AdSequencer(Context context, List<String> modes, long time) {
        this.context = context;
        // The entries are copied because consumed entries are removed later, and the fixed-size
        // list built by Arrays.asList in SplashController would reject remove.
        pending = new ArrayList<>(modes);

        remainingTime = time;

        brandLoader = new BrandManager(this.context);
        brandLoader.setListener(this);
        nativeLoader = new NativeManager(this.context);
        nativeLoader.setListener(this);

        interstitialLoader = new InterstitialManager(this.context);
        interstitialLoader.setListener(this);

        allLoader = new SplashManager(this.context);
        allLoader.setListener(this);
    }

    /**
     * Cancels or destroys every loader and drops the listener, so late loader callbacks hit the
     * null check in onAdSelected and are ignored.
     */
    public void stop() {
        if (brandLoader != null) {
            brandLoader.cancel();
        }
        if (nativeLoader != null) {
            nativeLoader.destroy();
        }

        if (interstitialLoader != null) {
            interstitialLoader.destroy();
        }

        if (allLoader != null) {
            allLoader.destroy();
        }
        listener = null;
    }

    @Override
    public void onAdSelected(AdModel adModel) {
        if (listener == null) {
            return;
        }
        if (adModel != null) {
            listener.onAdLoaded(adModel);
        } else if (pending.size() > 0 && remainingTime > 0) {
            loadNext();
        } else {
            listener.onSequenceEnd();
        }
    }

    public void setListener(UIMonitorListener listener) {
        this.listener = listener;
    }

    public void loadNext() {
        if (pending.size() > 0) {
            try {
                // Entries have the form code:seconds, such as "na:3". The entry is removed before
                // it is validated, so a bad entry is consumed once and never retried.
                String[] model = pending.get(0).split(":");
                pending.remove(0);
                if (model.length != 2) {
                    onAdSelected(null);
                    return;
                }
                String name = model[0];
                String weight = model[1];
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(weight)) {
                    onAdSelected(null);
                    return;
                }
                long timeout = Long.parseLong(weight);
                // With 5 seconds left and a timeout of 8, the loader gets 5 and remainingTime
                // becomes -1, so the next failure ends the sequence. With 10 left and a timeout of
                // 3, the loader gets 3 and 7 remain.
                if (remainingTime <= timeout) {
                    timeout = remainingTime;
                    remainingTime = -1;
                } else {
                    remainingTime -= timeout;
                }
                // Matching uses AdType.code. EVENT and UPDATE share "br" with BRAND_AD, so "br"
                // always reaches the brand loader.
                if (AdType.BRAND_AD.code.equals(name)) {
                    brandLoader.load(timeout);
                } else if (AdType.NATIVE_AD.code.equals(name)) {
                    nativeLoader.load(timeout);
                } else if (AdType.INTERSTITIAL_AD.code.equals(name)){
                    interstitialLoader.load(timeout);
                } else if (AdType.ALL_AD.code.equals(name)) {
                    allLoader.load(timeout);
                } else {
                    onAdSelected(null);
                }
            } catch (Exception e) {
                // Any failure, such as a non-numeric timeout making Long.parseLong throw, counts
                // as an empty result, so the chain moves on.
                onAdSelected(null);
            }
        }
    }

}
