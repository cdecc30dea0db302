package app.ads;

import app.core.lua.bridge.base.BaseComponent;

import com.taobao.luaview.view.m;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.s;

/**
 * View宿主
 */
public class ViewHost extends BaseComponent {

    public ViewHost(b_2 globals, s metatable, A args) {
        super(globals, metatable, args);
    }

    public boolean isSupported() {
        return m.a();
    }

    public ViewHost attach() {
        // Passes this component's context; detach takes none.
        m.a(getContext());
        return this;
    }

    public ViewHost detach() {
        m.b();
        return this;
    }

    /**
     * Both arguments are ignored and nothing is stored.
     */
    public ViewHost configure(Integer width, Double height) {
        return this;
    }

    /**
     * Always 0, whatever configure was given.
     */
    public int getWidth() {
        return 0;
    }

    /**
     * Always 0, whatever configure was given.
     */
    public int getHeight() {
        return 0;
    }
}
