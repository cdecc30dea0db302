/*
 * Static, synchronized map from a loader's ad key to a weakly held native ad, so caching does not
 * keep an ad alive; the event classes remove entries by their event name after sending.
 */
package org.galvalor.stark.core.analytics;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.galvalor.stark.core.natives.BaseStaticNativeAd;

public class NativeAdCache {

    /**
     * Native ads keyed by their loader's ad key, held weakly.
     */
    private static HashMap<String, WeakReference<BaseStaticNativeAd>> cache = new HashMap<>(32);

    public static synchronized void put(BaseStaticNativeAd ad) {
        if (null == ad) return;

        // Ads whose loader key is empty are not stored, and a second ad with the same key replaces
        // the first.
        String pi = ad.getAbstractNativeAdLoader().getMLoadAdBase().getAdKey();
        if (TextUtils.isEmpty(pi)) return;

        if (null == cache) cache = new HashMap<>(32);

        cache.put(pi, new WeakReference<>(ad));
    }

    public static synchronized BaseStaticNativeAd get(String s) {
        if (TextUtils.isEmpty(s) || null == cache) return null;

        WeakReference<BaseStaticNativeAd> ref = cache.get(s);
        // Returns null when the key is missing or the ad has been garbage collected.
        return ref != null ? ref.get() : null;
    }

    /**
     * Empty keys are ignored.
     */
    public static synchronized void remove(String s) {
        if (null == cache || TextUtils.isEmpty(s)) return;

        cache.remove(s);
    }
}
