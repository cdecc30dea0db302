package app.ads;

import android.util.Log;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.e.a.s;
import org.galvalor.stark.core.b_2;
import org.galvalor.stark.openapi.k_2;
import org.galvalor.stark.openapi.m;

/**
 * Indices 0 and 1 of the event list are handled here, and the rest in InterstitialEventForwarder.
 */
class InterstitialLoadListener implements m {
    final InterstitialAd2 owner;
    final List events;

    InterstitialLoadListener(InterstitialAd2 parent, List events) {
        this.owner = parent;
        this.events = events;
    }

    @Override
    public void a(k_2 adApi) {
        // Index 0 is not size-checked; setEventListeners never passes an empty list.
        ArgUtils.callFunction((s)this.events.get(0));
        // Later events are only forwarded after this first callback has fired.
        adApi.a(new InterstitialEventForwarder(this));
    }

    @Override
    public void a(b_2 adError) {
        Log.e("scenes:UDInterstitialAd", "onAdFail: " + adError.toString());
        // The failure is logged even when no index 1 handler exists.
        if (events.size() > 1) {
            ArgUtils.callFunction((s)this.events.get(1));
        }
    }
}
