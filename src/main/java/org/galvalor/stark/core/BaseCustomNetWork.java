/*
 * Base for an ad network adapter typed by its parameter and callback types. Subclasses supply
 * loadAd, their source tags, a support check and cleanup; callers can go through safeLoadAd, which
 * turns any exception from loadAd into a failure callback. init records the adapter's class name
 * in KeyValueStore under its source parse tag.
 */
package org.galvalor.stark.core;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.galvalor.stark.util.ActivityLifecycleCallbacks;
import org.galvalor.stark.openapi.KeyValueStore;

public abstract class BaseCustomNetWork<T extends BaseAdParameter, E extends AdLoadCallback> {

    public static final String TAG = "Stark.BaseCustomNetWork";
    public static final boolean DEBUG = false;

    private T loadAdBase;

    public T getLoadAdBase() {
        return loadAdBase;
    }

    public void init(Context context) {
        KeyValueStore.put(context, getSourceParseTag(), this.getClass().getName());
    }

    public void initActivity(final Activity activity) {

    }

    public void safeLoadAd(final Context context, final T params, final E listener) {
        try {
            loadAd(context, params, listener);
        } catch (Exception e) {
            // Every exception, whatever its cause, is reported to the listener as ERROR_AD_TYPE.
            listener.onAdFailed(ErrorCode.ERROR_AD_TYPE);
        }
    }

    public void setLoadAdBase(T loadAdBase) {
        this.loadAdBase = loadAdBase;
    }

    public abstract String getSourceTag();

    public abstract String getSourceParseTag();

    public abstract void loadAd(final Context context, final T params, final E listener) throws JSONException;

    public abstract boolean isSupport();

    public abstract void destroy();

    /**
     * Returns null unless a subclass overrides it.
     */
    public ActivityLifecycleCallbacks getLifecycleListener() {
        return null;
    }
}
