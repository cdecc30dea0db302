package app.ui.methods;

import app.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Varargs;

/**
 * Extends the parent's method table; index order in methodNames must match the case numbers in
 * invoke.
 */
public class NativeAdMethodMapper<U extends NativeAdView>
        extends BaseMethodMapper<U> {

    private static final String[] methodNames = new String[]{
            /*First 0 method*/"setAdListener",
                    /*1 method*/"loadAd",
                    /*2 method*/"destroy",
                    /*3 method*/"load",
                    /*4 method*/"isLoading",
                    /*5 method*/"getNativeAdLoader",
    };

    private org.luaj.vm2.LuaValue getNativeAdLoader(U view, Varargs args) {
        return view.getAdView();
    }

    private Varargs isLoading(U view, Varargs args) {
        return org.luaj.vm2.LuaValue.valueOf(view.isReady());
    }

    private Varargs loadAd(U view, Varargs args) {
        // An optional boolean second argument selects the flagged overload
        if (args != null && args.narg() > 1 && args.isvalue(2)) {
            view.loadAd(args.optboolean(2, false));
        } else {
            view.load();
        }
        return org.luaj.vm2.LuaValue.valueOf(true);
    }

    /**
     * Collects arguments 2 through len in order and skips those that are not functions. With len 4
     * that is indices 2, 3 and 4. A null args gives an empty list.
     */
    private org.luaj.vm2.LuaValue invokeWithList(U view, Varargs args) {
        int len = args != null ? args.narg() : 0;
        List<org.luaj.vm2.LuaFunction> value;
        value = new ArrayList<>();
        for (int i = 2; i <= len; i++) {
            if (args.isfunction(i))
                value.add(args.optfunction(i, null));
        }
        return view.setEventListeners(value);
    }

    @Override
    public List<String> getMethodNames() {
        // invoke subtracts the parent's count, which assumes these names follow the parent's.
        return appendMethodNames("UINativeAdMethodMapper",
                super.getMethodNames(), methodNames);
    }

    @Override
    public Varargs invoke(int methodIdx, U view, Varargs args) {
        // Indices below the parent's method count belong to the superclass
        int offset = methodIdx - super.getMethodNames().size();
        switch (offset) {
            case 0:
                return invokeWithList(view, args);
            case 1:
                return loadAd(view, args);
            case 2:
                return destroy(view, args);
            // "load" shares the loadAd handler, so it takes the same optional flag.
            case 3:
                return loadAd(view, args);
            case 4:
                return isLoading(view, args);
            case 5:
                return getNativeAdLoader(view, args);
        }
        // Negative offsets and offsets above 5 end up here.
        return super.invoke(methodIdx, view, args);
    }

    private Varargs destroy(U view, Varargs args) {
        return view.destroy();
    }
}
