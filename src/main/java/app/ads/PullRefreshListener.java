/*
 * Forwards pull and refresh events from the swipe layout to handlers on the owning view's Lua
 * event target. Each handler is looked up under a capitalised or a lower-case name.
 */
package app.ads;

import app.core.lua.util.ArgUtils;
import app.core.lua.util.DensityUtils;

import com.taobao.luaview.view.widget.SuperSwipeRefreshLayout;

class PullRefreshListener implements SuperSwipeRefreshLayout.OnPullRefreshListener {
    final SwipeRefreshView owner;

    PullRefreshListener(SwipeRefreshView parent) {
        this.owner = parent;
    }

    @Override
    public void a(boolean direction, int distance) {
        // Only non-negative distances are reported. The pixel distance is converted to dp and
        // passed along with the direction flag.
        if (ArgUtils.isValid(owner.eventTarget) && 0 <= distance) {
            ArgUtils.callFunction(ArgUtils.getValue(owner.eventTarget, new String[]{"Scrolling", "scrolling"}), ArgUtils.toLuaBoolean(direction), ArgUtils.toLuaValue(Integer.valueOf((int) DensityUtils.px2dp(distance))));
        }
    }

    @Override
    public void onRefresh() {
        if (ArgUtils.isValid(owner.eventTarget)) {
            // Calls the Refreshing or refreshing handler with no arguments.
            ArgUtils.callFunction(ArgUtils.getValue(owner.eventTarget, new String[]{"Refreshing", "refreshing"}));
        }
    }

    @Override
    public void a(boolean flag) {}
}
