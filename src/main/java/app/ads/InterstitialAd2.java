package app.ads;

import java.util.List;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.j_2;
import org.e.a.s;
import org.galvalor.stark.core.f_2;
import org.galvalor.stark.openapi.k_2;
import org.galvalor.stark.openapi.n;

/**
 * 全屏广告
 */
public class InterstitialAd2 extends BaseComponent {

    private k_2 ad;

    public InterstitialAd2(b_2 globals, s metatable, A args) {
        super(globals, metatable, args);
        // The ad is built once here, so every other method assumes ad is set.
        initAd(args);
    }

    private void initAd(final A args) {
        // Arguments 1 and 2 are required; null text fails on toString below.
        final CharSequence placementId = ArgUtils.getText(args, 1);
        final CharSequence unitId = ArgUtils.getText(args, 2);

        // Uses the application context, unlike the native and rewarded ads.
        k_2.Builder builder = new k_2.Builder(getContext().getApplicationContext(), placementId.toString(), unitId.toString());
        // Options are built with defaults only; nothing from args reaches them.
        n.Builder optionsBuilder = new n.Builder();
        n options = optionsBuilder.a();
        builder.a(options);

        ad = builder.a();
    }

    public int getAdType() {
        return ad.i();
    }

    public boolean isReady() {
        return ad.j();
    }

    public boolean isCached() {
        return ad.k();
    }

    public boolean isExpired() {
        return ad.l();
    }

    public boolean isPlaying() {
        return ad.m();
    }

    public boolean isClicked() {
        return ad.n();
    }

    public boolean isFinished() {
        return ad.o();
    }

    public void load() {
        ad.a();
    }

    @Deprecated
    public void loadLegacy() {
        ad.a();
    }

    public void show() {
        ad.p();
    }

    public void destroy() {
        ad.q();
    }

    public s setEventListeners(final List<j_2> events) {
        // A null or empty list leaves any earlier listener in place.
        if (events == null || events.isEmpty()) {
            return this;
        }
        // The list is kept by reference, so later edits to it change which functions fire. Index 0
        // fires on load, 1 on failure, 2 to 5 in InterstitialEventForwarder.
        ad.a(new InterstitialLoadListener(this, events));
        return this;
    }

    public void setAutoPlay(boolean autoPlay) {
        ad.a(autoPlay);
    }

    public void dismiss() {
        ad.c();
    }

    public f_2 getAdInfo() {
        return ad.b();
    }

    public k_2 getAd() {
        return ad;
    }

    public String getTitle() {
        return ad.e();
    }

    public String getDescription() {
        return ad.f();
    }

    public String getIconUrl() {
        return ad.g();
    }

    public String getImageUrl() {
        return ad.h();
    }
}
