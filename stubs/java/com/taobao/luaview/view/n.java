// Stand-in for LuaView's colour view (com.taobao.luaview.view, shortened name n): a view filled with one colour.
package com.taobao.luaview.view;

import android.content.Context;
import android.view.View;

public class n extends View {

    private int color;

    public n(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
    }

    @Override
    public int getSolidColor() {
        return color;
    }
}
