/*
 * Serves as the base for each ad format: it holds the context, ad unit id, enabled flag, listener
 * and channel that a subclass needs to implement load. channel stays null until setChannel is
 * called. destroy clears only the listener, so callbacks that arrive after it find no listener.
 */
package com.ixbemex;

import android.content.Context;

import com.ixbemex.options.GenericAdListener;

import java.lang.ref.WeakReference;

public abstract class GenericAd<T extends GenericAdListener> {
    /**
     * A weak reference keeps the ad from holding an Activity alive, so getContext can return null
     * once the context is gone.
     */
    protected WeakReference<Context> weakReference;
    protected String adUnitId;
    protected boolean isEnabled;
    protected T listener;
    protected Channel channel;

    protected GenericAd(Context context, String adUnitId, T listener) {
        // Ads built without an explicit flag start enabled.
        this(context, adUnitId, true, listener);
    }

    protected GenericAd(Context context, String adUnitId, boolean isEnabled, T listener) {
        this.weakReference = new WeakReference<>(context);
        this.adUnitId = adUnitId;
        this.isEnabled = isEnabled;
        this.listener = listener;
    }

    protected Context getContext() {
        return this.weakReference.get();
    }

    public abstract void load();

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public T getListener() {
        return listener;
    }

    public void setListener(T listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
