/*
 * Base for ad types that share a placement, a house ad inventory, a load flag and a listener;
 * subclasses supply load and initHouseAdInventory and set isLoaded themselves.
 */
package com.nortetro.base;

import android.content.Context;
import android.util.Log;

import com.nortetro.HouseAdInventory;

import java.lang.ref.WeakReference;

public abstract class GenericAd<T extends GenericAdListener, V extends GenericAd<T, V>> {
    private final String logTag = "GenericAd";
    protected String placement;
    protected HouseAdInventory houseAdInventory;
    protected WeakReference<Context> weakReference;
    protected boolean isLoaded;
    protected T listener;

    protected GenericAd(Context context, String placement) {
        Log.i(logTag, "GenericAd: " + placement);
        this.weakReference = new WeakReference<>(context);
        this.placement = placement;
    }

    protected abstract void initHouseAdInventory();

    public abstract void load();

    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * Returns null once the weakly held context has been garbage collected, so callers must check
     * the result.
     */
    protected Context getContext() {
        return this.weakReference.get();
    }

    protected T getListener() {
        return listener;
    }

    /**
     * Returns this cast to V so that calls on the concrete ad type can be chained.
     */
    public V setListener(T listener) {
        this.listener = listener;
        return (V) this;
    }
}
