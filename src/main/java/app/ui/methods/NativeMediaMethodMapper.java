/*
 * Exposes a NativeMediaAdView to Lua through BaseMediaMethodMapper without adding any methods: its
 * name table is empty and invoke hands every index straight to the superclass.
 */
package app.ui.methods;

import app.ads.NativeMediaAdView;

import java.util.List;

import org.luaj.vm2.Varargs;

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
    public Varargs invoke(int methodIdx, U view, Varargs args) {
        return super.invoke(methodIdx, view, args);
    }
}
