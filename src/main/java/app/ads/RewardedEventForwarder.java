package app.ads;

import app.core.lua.util.ArgUtils;

import org.e.a.s;
import org.galvalor.stark.openapi.G;
import org.galvalor.stark.openapi.J;

/**
 * Same index layout as the interstitial forwarder: 2 for a(G), 3 closed, 4 impressed, 5 clicked.
 * Each index is size-checked.
 */
class RewardedEventForwarder implements J {
    final RewardedLoadListener owner;

    RewardedEventForwarder(RewardedLoadListener parent) {
        this.owner = parent;
    }

    @Override
    public void a(G adMeta) {
        if (owner.events.size() > 2) {
            ArgUtils.callFunction((s)this.owner.events.get(2));
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.events.size() > 5) {
            ArgUtils.callFunction((s)this.owner.events.get(5));
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.events.size() > 3) {
            ArgUtils.callFunction((s)this.owner.events.get(3));
        }
    }

    @Override
    public void onAdImpressed() {
        if (owner.events.size() > 4) {
            ArgUtils.callFunction((s)this.owner.events.get(4));
        }
    }
}
