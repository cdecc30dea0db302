package app.ads;

import org.galvalor.stark.openapi.NativeMediaView;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/** A component that wraps a native ad's media view. */
public class BaseMediaComponent<T extends NativeMediaView> extends BaseViewComponent<T> {

    public BaseMediaComponent(T view, Globals globals, LuaValue metatable, Varargs args) {
        super(view, globals, metatable, args);
    }
}
