/*
 * Lua view component that owns a native ad loader tied to its FrameLayout-based view. The
 * constructor builds the loader from a placement id, a unit id and an optional options builder
 * passed from Lua. load and loadAd start requests on the loader, and setEventListeners installs a
 * NativeLoadListener. When an ad arrives, that listener fills the view's title and button and
 * binds the ad to the view.
 */
package app.ads;

import android.widget.FrameLayout;

import java.util.List;

import app.core.lua.util.ArgUtils;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.CoerceLuaToJava;
import org.galvalor.stark.openapi.NativeAdLoader;
import org.galvalor.stark.openapi.NativeAdOptions2;

/**
 * 原生广告管理器
 */
public class NativeAdView<T extends FrameLayout> extends BaseViewComponent<T> {

    /**
     * Set in initAd during construction. destroy checks it for null, while the other methods
     * assume it is set.
     */
    private NativeAdLoader ad;

    public NativeAdView(final T view, Globals globals, LuaValue metatable, final Varargs args) {
        super(view, globals, metatable, args);
        initAd(args);
    }

    private void initAd(final Varargs args) {
        final CharSequence placementId = ArgUtils.getText(args, 1);
        final CharSequence unitId = ArgUtils.getText(args, 2);

        NativeAdOptions2.Builder nativeAdOptionsBuilder = new NativeAdOptions2.Builder();
        // Card style is the default, and it applies only when no options object comes in as
        // argument 3.
        nativeAdOptionsBuilder.setStyle(NativeAdOptions2.NativeAdStyle.NATIVE_CARD);
        if (args.narg() >= 3) {
            // optvalue gives null when argument 3 is absent, so the default builder is kept.
            final LuaValue nativeAdOptions = args.optvalue(3, null);
            if (nativeAdOptions != null) {
                // A builder supplied from Lua replaces the default one entirely, so the card style
                // set above is lost unless that builder sets a style itself.
                nativeAdOptionsBuilder = (NativeAdOptions2.Builder)CoerceLuaToJava.coerce(nativeAdOptions, NativeAdOptions2.Builder.class);
            }
        }
        NativeAdOptions2 options = nativeAdOptionsBuilder.build();
        // Takes the component's own context, not the application context.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(getContext(), placementId.toString(), unitId.toString());
        builder.setOptions(options);
        ad = builder.build();
    }

    public LuaValue destroy() {
        if (ad != null) {
            ad.destroy();
        }
        return this;
    }

    public LuaValue getAdView() {
        // Hands Lua the loader object itself, wrapped as a Lua value, not a view.
        return CoerceJavaToLua.coerce(ad);
    }

    public boolean isReady() {
        return ad.isLoading();
    }

    public void load() {
        ad.load();
    }

    public LuaValue setEventListeners(final List<LuaFunction> events) {
        if (events == null || events.isEmpty()) {
            return this;
        }
        // The list is passed through loadWithListener. Index 0 runs on load, 1 on failure, 2 on
        // impression and 3 on click.
        ad.loadWithListener(new NativeLoadListener(this, events));
        return this;
    }

    public void loadAd(boolean cacheHit) {
        ad.load(cacheHit);
    }

}
