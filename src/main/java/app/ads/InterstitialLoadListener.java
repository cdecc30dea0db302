/*
 * Handles the interstitial load result. On success it calls Lua function 0 and then hooks up
 * interaction events; on failure it logs the error and calls function 1 if the list has one.
 */
package app.ads;

import android.util.Log;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.LuaValue;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.RewardedAd;
import org.galvalor.stark.openapi.RewardedAdListener;

class InterstitialLoadListener implements RewardedAdListener {
    final InterstitialAd2 owner;
    final List events;

    InterstitialLoadListener(InterstitialAd2 parent, List events) {
        this.owner = parent;
        this.events = events;
    }

    @Override
    public void onAdLoaded(RewardedAd adApi) {
        // Index 0 is read without a size check because setEventListeners installs this listener
        // only for a non-empty list.
        ArgUtils.callFunction((LuaValue)this.events.get(0));
        // Interaction events are wired up only after a successful load.
        adApi.setInteractionListener(new InterstitialEventForwarder(this));
    }

    @Override
    public void onAdFailed(ErrorCode adError) {
        Log.e("scenes:UDInterstitialAd", "onAdFail: " + adError.toString());
        if (events.size() > 1) {
            ArgUtils.callFunction((LuaValue)this.events.get(1));
        }
    }
}
