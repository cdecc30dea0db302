/*
 * Lua-facing wrapper that reads and writes a color on its wrapped view, and tolerates a missing
 * view.
 */
package app.ads;

import com.taobao.luaview.view.n;

import org.luaj.vm2.Varargs;
import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

public class ColorView extends BaseViewComponent<n> {

    public ColorView(n view, Globals globals, LuaValue metatable, Varargs args) {
        super(view, globals, metatable, args);
    }

    public int getColor() {
        // Falls back to 0 when no view is attached.
        int color = 0;
        if (getView() != null) {
            color = getView().getSolidColor();
        }
        return color;
    }

    public ColorView setColor(Integer color) {
        // A null color or a missing view leaves the view untouched, and this is returned either
        // way so Lua calls can be chained.
        if (color != null) {
            n view = getView();
            if (view != null) {
                view.setColor(color);
            }
        }
        return this;
    }
}
