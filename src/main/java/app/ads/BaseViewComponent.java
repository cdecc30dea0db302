package app.ads;

import android.view.View;
import android.view.ViewGroup;

import app.core.lua.bridge.base.BaseComponent;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/** A component that wraps a view. */
public class BaseViewComponent<T extends View> extends BaseComponent {

    /** The script table whose functions the view's events call. */
    LuaValue eventTarget;

    public BaseViewComponent(T view, Globals globals, LuaValue metatable, Varargs args) {
        super(view, globals, metatable, args);
    }

    @SuppressWarnings("unchecked")
    public T getView() {
        return (T) getWrapped();
    }

    /** The group that children added from the script go into. */
    public ViewGroup getContainerView() {
        return getView() instanceof ViewGroup ? (ViewGroup) getView() : null;
    }
}
