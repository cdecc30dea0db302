/*
 * Base class for strategies that pick one ad for a placement from the cached list. Subclasses read
 * the ad list from the shared CrossPromotionCache into ads. The helpers here treat an ad as valid
 * when Util.isAppInstalled reports its ID as not installed. The context is held weakly and is
 * needed again for every validity check.
 */
package com.nortetro;

import android.content.Context;
import android.util.Log;

import com.nortetro.entity.Ad;
import com.nortetro.helper.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AdDispatcher {

    private final String tag = AdDispatcher.class.getSimpleName();

    protected CrossPromotionCache crossPromotionCache;

    protected List<Ad> ads;

    protected String placement;

    private WeakReference<Context> contextRef;

    public AdDispatcher(Context context) {
        contextRef = new WeakReference<>(context);
        crossPromotionCache = new CrossPromotionCache(contextRef.get());
        Log.i(tag, "AdDispatcher: " + ads);
    }

    /**
     * Collects every cached ad ID and asks Util whether any of them is not installed. It requires
     * ads to have been filled by a subclass's getAd first.
     */
    protected boolean containValidAd() {
        List<String> ids = new ArrayList<>();
        for (Ad ad : ads) {
            ids.add(ad.getId());
        }

        return Util.containNotInstalledApp(contextRef.get().getPackageManager(), ids);
    }

    public abstract Ad getAd();

    protected boolean isValidAd(Ad ad) {
        return !Util.isAppInstalled(contextRef.get().getPackageManager(), ad.getId());
    }

    public abstract Ad nextAd();

    public AdDispatcher setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public abstract void reset();

}
