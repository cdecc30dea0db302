package app.ads;

import com.taobao.luaview.view.n;

import org.e.a.A;
import org.e.a.b_2;
import org.e.a.s;

public class ColorView extends BaseViewComponent<n> {

    public ColorView(n view, b_2 globals, s metatable, A args) {
        super(view, globals, metatable, args);
    }

    public int getColor() {
        // Returns 0 when no view is attached.
        int color = 0;
        if (getView() != null) {
            color = getView().getSolidColor();
        }
        return color;
    }

    public ColorView setColor(Integer color) {
        // A null color or a missing view makes this a no-op that still returns this.
        if (color != null) {
            n view = getView();
            if (view != null) {
                view.setColor(color);
            }
        }
        return this;
    }
}
