package app.ads;

import java.util.List;

import app.core.lua.bridge.base.BaseComponent;
import app.core.lua.util.ArgUtils;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.j_2;
import org.e.a.s;
import org.galvalor.stark.core.f_2;
import org.galvalor.stark.openapi.E;
import org.galvalor.stark.openapi.I;

/**
 * 奖励视频工具类
 */
public class RewardedVideoAd2 extends BaseComponent {
    private I ad;

    public RewardedVideoAd2(b_2 globals, s metatable, A varargs) {
        super(globals, metatable, varargs);
        // The ad is built once here, so every other method assumes ad is set.
        initAd(varargs);
    }

    private void initAd(final A args) {
        // Arguments 1 and 2 are required; null text fails on toString.
        final CharSequence placementId = ArgUtils.getText(args, 1);
        final CharSequence unitId = ArgUtils.getText(args, 2);

        // Uses the component context, not the application context.
        I.Builder builder = new I.Builder(getContext(), placementId.toString(), unitId.toString());
        // The config uses defaults only; nothing from args reaches it.
        E.Builder configBuilder = new E.Builder();
        E config = configBuilder.a();
        builder.a(config);

        ad = builder.a();
    }

    public int getAdType() {
        return ad.h();
    }

    public boolean isReady() {
        return ad.i();

    }

    public boolean isCached() {
        return ad.j();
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

    public void load() {
        ad.a();
    }

    @Deprecated
    public void loadLegacy() {
        ad.a();
    }

    public void show() {
        ad.o();
    }

    public void destroy() {
        ad.p();
    }

    /**
     * 添加事件监听器
     */
    public s setEventListeners(List<j_2> events) {
        // A null or empty list leaves any earlier listener in place.
        if (events == null || events.isEmpty()) {
            return this;
        }
        // The list is kept by reference. Index 0 fires on load and 1 on failure, and 2 to 5 are
        // handled in RewardedEventForwarder.
        ad.a(new RewardedLoadListener(this, events));
        return this;
    }


    public void setMuted(boolean autoPlay) {
        ad.a(autoPlay);
    }

    public void dismiss() {
        ad.c();
    }

    public f_2 getAdInfo() {
        return ad.b();
    }

    public String getAdId() {
        return ad.d();
    }


    public I getAd() {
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
}
