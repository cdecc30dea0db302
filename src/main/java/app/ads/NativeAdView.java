package app.ads;

import android.widget.FrameLayout;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.j_2;
import org.e.a.s;
import org.e.a.b.a.k_2;
import org.e.a.b.a.l_2;
import org.galvalor.stark.openapi.t;
import org.galvalor.stark.openapi.u;

/**
 * 原生广告管理器
 */
public class NativeAdView<T extends FrameLayout> extends BaseViewComponent<T> {

    /**
     * Only destroy() checks this for null; the other methods assume initAd succeeded.
     */
    private t ad;

    public NativeAdView(final T view, b_2 globals, s metatable, final A args) {
        super(view, globals, metatable, args);
        initAd(args);
    }

    private void initAd(final A args) {
        final CharSequence placementId = ArgUtils.getText(args, 1);
        final CharSequence unitId = ArgUtils.getText(args, 2);

        u.Builder nativeAdOptionsBuilder = new u.Builder();
        // NATIVE_CARD is only the default.
        nativeAdOptionsBuilder.a(u.NativeAdStyle.NATIVE_CARD);
        if (args.j() >= 3) {
            final s nativeAdOptions = args.a(3, (s)null);
            // A non-null third argument replaces the whole builder, so NATIVE_CARD does not carry
            // over unless that argument sets it again.
            if (nativeAdOptions != null) {
                nativeAdOptionsBuilder = (u.Builder)l_2.a(nativeAdOptions, u.Builder.class);
            }
        }
        u options = nativeAdOptionsBuilder.a();
        // Uses the component context, not the application context.
        t.Builder builder = new t.Builder(getContext(), placementId.toString(), unitId.toString());
        builder.a(options);
        ad = builder.a();
    }

    public s destroy() {
        if (ad != null) {
            ad.b();
        }
        return this;
    }

    public s getAdView() {
        return k_2.a(ad);
    }

    public boolean isReady() {
        return ad.c();
    }

    public void load() {
        ad.a();
    }

    public s setEventListeners(final List<j_2> events) {
        if (events == null || events.isEmpty()) {
            return this;
        }
        // A null or empty list leaves any earlier listener in place. The list is kept by
        // reference.
        ad.a(new NativeLoadListener(this, events));
        return this;
    }

    public void setMuted(boolean muted) {
        ad.a(muted);
    }

}
