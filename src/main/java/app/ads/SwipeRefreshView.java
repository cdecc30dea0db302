/*
 * Lua view component whose constructor registers a PullRefreshListener on the wrapped view. That
 * listener routes pull and refresh events to the component's Lua event target.
 */
package app.ads;

import android.view.ViewGroup;

import com.taobao.luaview.view.q;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;

public class SwipeRefreshView extends BaseViewComponent<q> {

    public SwipeRefreshView(q view, Globals globals, LuaValue metatable, LuaValue args) {
        super(view, globals, metatable, args);

        //initial refresh listener
        initRefreshListener();
    }

    private void initRefreshListener() {
        q view = getView();
        // Without a view, no listener is registered and this component's Lua refresh handlers
        // never run.
        if (view != null) {
            view.setOnRefreshListener(new PullRefreshListener(this));
        }
    }

    /**
     * get container view
     *
     * @return ViewGroup
     */
    @Override
    public ViewGroup getContainerView() {
        if (getView() != null) {
            // Returns null when there is no view, so callers must handle a missing container.
            return getView().getContainer();
        }
        return null;
    }

    /**
     * stop refresh
     */
    public void stopRefreshing() {
        // Unlike getContainerView, this method and setRefreshOffset assume a view is present.
        getView().setRefreshing(false);
    }

    /**
     * set refresh offset
     */
    public void setRefreshOffset(float offset) {
        getView().setRefreshingOffset(offset);
    }
}
