/*
 * Lua component whose isSupported, attach and detach go straight to static methods on m, with
 * attach passing the component's context. configure, getWidth and getHeight keep no state.
 */
package app.ads;

import app.core.lua.bridge.base.BaseComponent;

import com.taobao.luaview.view.m;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

/**
 * View宿主
 */
public class ViewHost extends BaseComponent {

    public ViewHost(Globals globals, LuaValue metatable, Varargs args) {
        super(globals, metatable, args);
    }

    public boolean isSupported() {
        return m.a();
    }

    public ViewHost attach() {
        m.a(getContext());
        return this;
    }

    public ViewHost detach() {
        m.b();
        return this;
    }

    public ViewHost configure(Integer width, Double height) {
        // Ignores both arguments and returns this, so Lua calls can still chain.
        return this;
    }

    public int getWidth() {
        // Always 0, as is getHeight; no size is stored.
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
