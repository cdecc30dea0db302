package app.ui.methods;

import app.ads.NativeMediaAdView;

import java.util.List;

import org.e.a.A;

/**
 * Adds no names of its own, so every index resolves in the parent.
 */
public class NativeMediaMethodMapper<U extends NativeMediaAdView>
        extends BaseMediaMethodMapper<U> {

    private static final String[] methodNames = new String[]{
    };

    @Override
    public List<String> getMethodNames() {
        return appendMethodNames("UINativeMediaMethodMapper",
                super.getMethodNames(), methodNames);
    }

    @Override
    public A invoke(int methodIdx, U view, A args) {
        // Every call is delegated, since this class defines no entries.
        return super.invoke(methodIdx, view, args);
    }
}
