// Stand-in for LuaView's SuperSwipeRefreshLayout: reports the pull distance while the user drags down and refreshes when released past the refresh distance.
package com.taobao.luaview.view.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends FrameLayout {

    public interface OnPullRefreshListener {
        /** While pulling: whether the refresh distance is passed, and the distance in pixels. */
        void a(boolean enable, int distance);

        void onRefresh();

        /** Whether the pull has passed the refresh distance. */
        void a(boolean enable);
    }

    private OnPullRefreshListener listener;
    private boolean refreshing;
    private int refreshDistance;
    private float startY;

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setRefreshDistance(int distance) {
        this.refreshDistance = distance;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() > startY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int distance = (int) Math.max(0, ev.getY() - startY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (listener != null && !refreshing) {
                    listener.a(distance >= refreshDistance, distance);
                    listener.a(distance >= refreshDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!refreshing && distance >= refreshDistance) {
                    refreshing = true;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
