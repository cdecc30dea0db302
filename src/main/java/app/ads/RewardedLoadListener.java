package app.ads;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.e.a.s;
import org.galvalor.stark.core.b_2;
import org.galvalor.stark.openapi.D;
import org.galvalor.stark.openapi.I;

class RewardedLoadListener implements D {
    final RewardedVideoAd2 owner;
    final List events;

    RewardedLoadListener(RewardedVideoAd2 parent, List events) {
        this.owner = parent;
        this.events = events;
    }

    @Override
    public void a(I adApi) {
        // Index 0 is not size-checked; setEventListeners never passes an empty list.
        ArgUtils.callFunction((s)this.events.get(0));
        // Later events only forward after this callback.
        adApi.a(new RewardedEventForwarder(this));
    }

    @Override
    public void a(b_2 adError) {
        // Unlike the interstitial, failures are not logged.
        if (events.size() > 1) {
            ArgUtils.callFunction((s)this.events.get(1));
        }
    }
}
