// Stand-in for LuaView's pull-to-refresh layout (com.taobao.luaview.view, shortened name q): a container the user pulls down to refresh.
package com.taobao.luaview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.luaview.view.widget.SuperSwipeRefreshLayout;

public class q extends SuperSwipeRefreshLayout {

    private final FrameLayout container;

    public q(Context context) {
        super(context);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnPullRefreshListener listener) {
        setOnPullRefreshListener(listener);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setRefreshingOffset(float offset) {
        setRefreshDistance((int) offset);
    }
}
