/*
 * Relays native ad impression and click events to Lua functions 2 and 3 of the owning load
 * listener's list. Any index the list is too short to hold is skipped.
 */
package app.ads;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.LuaValue;
import org.galvalor.stark.openapi.AdEventListener3;

class NativeEventForwarder implements AdEventListener3 {
    final NativeLoadListener owner;

    NativeEventForwarder(NativeLoadListener parent) {
        this.owner = parent;
    }

    @Override
    public void onAdImpressed() {
        // With a three-entry list, impressions fire but clicks are dropped.
        if (owner.events.size() > 2) {
            ArgUtils.callFunction((LuaValue)this.owner.events.get(2));
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.events.size() > 3) {
            ArgUtils.callFunction((LuaValue)this.owner.events.get(3));
        }
    }
}
