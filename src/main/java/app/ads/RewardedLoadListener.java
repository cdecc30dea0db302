/*
 * Receives the rewarded ad's load result. It calls Lua function 0 on success, and function 1 on
 * failure when the list holds one.
 */
package app.ads;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.LuaValue;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.openapi.AdApi;
import org.galvalor.stark.openapi.StarkAd;

class RewardedLoadListener implements AdApi {
    final RewardedVideoAd2 owner;
    final List events;

    RewardedLoadListener(RewardedVideoAd2 parent, List events) {
        this.owner = parent;
        this.events = events;
    }

    @Override
    public void onAdLoaded(StarkAd adApi) {
        // Index 0 needs no size check because this listener is created only for a non-empty list.
        // The interaction forwarder is attached only after that call.
        ArgUtils.callFunction((LuaValue)this.events.get(0));
        adApi.setAdEventListener(new RewardedEventForwarder(this));
    }

    @Override
    public void onAdFailed(ErrorCode adError) {
        // Unlike the interstitial listener, this one does not log failures.
        if (events.size() > 1) {
            ArgUtils.callFunction((LuaValue)this.events.get(1));
        }
    }
}
