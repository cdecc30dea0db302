/*
 * Exposes a media view to Lua as a component. All behaviour comes from BaseMediaComponent, and the
 * constructor only passes its arguments through.
 */
package app.ads;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.galvalor.stark.openapi.NativeMediaView;

/**
 *媒体广告管理器
 */
public class NativeMediaAdView<T extends NativeMediaView> extends BaseMediaComponent<T> {

    public NativeMediaAdView(final T view, Globals globals, LuaValue metatable, final Varargs args) {
        super(view, globals, metatable, args);
    }
}
