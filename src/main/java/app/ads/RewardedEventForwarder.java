/*
 * Relays rewarded-ad interaction events to Lua functions in the owning RewardedLoadListener's
 * list, and reads that list when each event arrives.
 */
package app.ads;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.LuaValue;
import org.galvalor.stark.openapi.AdEventListener2;
import org.galvalor.stark.openapi.AdMeta;

/**
 * Same index layout as the interstitial forwarder: 2 for onAdLoaded(AdMeta), 3 closed, 4
 * impressed, 5 clicked. Each index is size-checked.
 */
class RewardedEventForwarder implements AdEventListener2 {
    /**
     * The shared list comes through this parent, which received it from
     * RewardedVideoAd2.setEventListeners.
     */
    final RewardedLoadListener owner;

    RewardedEventForwarder(RewardedLoadListener parent) {
        this.owner = parent;
    }

    @Override
    public void onAdLoaded(AdMeta adMeta) {
        // The AdMeta is not passed on; the function at index 2 is called with no arguments.
        if (owner.events.size() > 2) {
            ArgUtils.callFunction((LuaValue)this.owner.events.get(2));
        }
    }

    @Override
    public void onAdClicked() {
        // Clicks need six functions. A five-entry list fires loaded, closed and impressed only.
        if (owner.events.size() > 5) {
            ArgUtils.callFunction((LuaValue)this.owner.events.get(5));
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.events.size() > 3) {
            ArgUtils.callFunction((LuaValue)this.owner.events.get(3));
        }
    }

    @Override
    public void onAdImpressed() {
        if (owner.events.size() > 4) {
            ArgUtils.callFunction((LuaValue)this.owner.events.get(4));
        }
    }
}
