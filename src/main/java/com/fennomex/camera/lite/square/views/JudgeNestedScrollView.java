package com.fennomex.camera.lite.square.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports its scroll position to a listener and lets a mostly vertical
 * drag through to its children while a horizontal one (a pager swipe) goes to them unjudged.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        /** Whether this view keeps a vertical drag (scrollDown: the content moves up). */
        boolean shouldInterceptScroll(boolean scrollDown);
    }

    private ScrollViewListener scrollListener;
    private float downX;
    private float downY;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollViewListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A horizontal drag belongs to the children (the tab pager), not to this view.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                // While the listener says so (tabs not yet pinned), the drag scrolls this view.
                if (scrollListener != null && Math.abs(ev.getY() - downY) > 0) {
                    return scrollListener.shouldInterceptScroll(downY - ev.getY() > 0);
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
